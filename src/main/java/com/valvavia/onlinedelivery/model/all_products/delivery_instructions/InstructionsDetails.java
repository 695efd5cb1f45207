/*
 * Wraps a list of delivery instructions, each a single string; the list stays null until set, so
 * readers must check it before iterating.
 */
package com.valvavia.onlinedelivery.model.all_products.delivery_instructions;

import java.util.ArrayList;

/** Reply of get_instruction.php. */
public class InstructionsDetails {
    private ArrayList<Instructions> instructionlist;

    public InstructionsDetails() {
    }

    public ArrayList<Instructions> getInstructionlist() {
        return instructionlist;
    }

    public void setInstructionlist(ArrayList<Instructions> instructionlist) {
        this.instructionlist = instructionlist;
    }

    /**
     * Static nested, so it can be created without an InstructionsDetails instance.
     */
    public static class Instructions {
        private String instruction;
        public Instructions() {
        }

        public String getInstruction() {
            return instruction;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

    }
}
