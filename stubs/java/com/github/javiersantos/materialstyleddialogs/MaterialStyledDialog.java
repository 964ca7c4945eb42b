/*
 * Stand-in for the MaterialStyledDialogs library, which no registry here serves (see README):
 * only the members that Custom.skinDialog calls, written from those calls. show() builds and shows
 * a real dialog: the header image on the header colour, then the title, the description and the
 * custom view with its padding.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {

    public static class Builder {
        private final Context context;
        private CharSequence title = "";
        private CharSequence description = "";
        private int headerDrawable;
        private int headerColor;
        private ImageView.ScaleType headerScaleType = ImageView.ScaleType.CENTER_CROP;
        private View customView;
        private final int[] customPadding = new int[4];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        /** HEADER_WITH_TITLE, the only style here, is the layout that show() builds. */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setHeaderDrawable(int drawableRes) {
            this.headerDrawable = drawableRes;
            return this;
        }

        public Builder setHeaderScaleType(ImageView.ScaleType scaleType) {
            this.headerScaleType = scaleType;
            return this;
        }

        /** colorRes is a colour resource id. */
        public Builder setHeaderColor(int colorRes) {
            this.headerColor = colorRes;
            return this;
        }

        public Builder setCustomView(View view, int left, int top, int right, int bottom) {
            this.customView = view;
            customPadding[0] = left;
            customPadding[1] = top;
            customPadding[2] = right;
            customPadding[3] = bottom;
            return this;
        }

        public Dialog show() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            ImageView header = new ImageView(context);
            header.setImageResource(headerDrawable);
            header.setScaleType(headerScaleType);
            header.setBackgroundColor(ContextCompat.getColor(context, headerColor));
            content.addView(header);
            TextView txtTitle = new TextView(context);
            txtTitle.setText(title);
            content.addView(txtTitle);
            TextView txtDescription = new TextView(context);
            txtDescription.setText(description);
            content.addView(txtDescription);
            if (customView != null) {
                customView.setPadding(customPadding[0], customPadding[1], customPadding[2], customPadding[3]);
                content.addView(customView);
            }
            Dialog dialog = new Dialog(context);
            dialog.setContentView(content);
            dialog.show();
            return dialog;
        }
    }
}
