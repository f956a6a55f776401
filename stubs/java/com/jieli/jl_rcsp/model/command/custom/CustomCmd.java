/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only. */
package com.jieli.jl_rcsp.model.command.custom;

import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.parameter.CustomParam;

/** A vendor command (id 255); type 2 and 3 expect a reply. */
public class CustomCmd extends CommandBase {
    private final int type;
    private CustomParam param;

    public CustomCmd(int type, CustomParam param) {
        super(255);
        this.type = type;
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public CustomParam getParam() {
        return param;
    }

    public void setParam(CustomParam param) {
        this.param = param;
    }
}
