// Stand-in for the travijuu NumberPicker (which no registry serves): which button changed the value.
package com.travijuu.numberpicker.library.Enums;

public enum ActionEnum { INCREMENT, DECREMENT }
