// Stand-in for the MobileCore SDK, which no registry serves: the text properties of a slider widget.
package com.ironsource.mobilcore;

public enum MCEWidgetTextProperties {
    MAIN_TEXT
}
