// Stand-in for the smarteist auto image slider (which no registry serves): the indicator styles asked for.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType { WORM }
