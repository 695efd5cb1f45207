// Stand-in for the smarteist auto image slider (which no registry serves): the page transitions asked for.
package com.smarteist.autoimageslider;

public enum SliderAnimations { SIMPLETRANSFORMATION }
