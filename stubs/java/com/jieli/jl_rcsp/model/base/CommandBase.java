/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only. */
package com.jieli.jl_rcsp.model.base;

public class CommandBase {
    private final int id;
    private int status;

    public CommandBase(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
