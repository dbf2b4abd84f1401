package com.fendanex.acorn.widget.steps;

/**
 * One step of a steps indicator: its label and state (-1 not reached yet, 0 current, any other
 * value done).
 */
public class Steps {

    private String name;
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
