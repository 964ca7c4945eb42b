/*
 * Stand-in for the MaterialStyledDialogs library, which no registry here serves (see README):
 * the one style that Custom.skinDialog asks for, a header image over the title.
 */
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_TITLE
}
