package app.net;

import qg.a_2;

/**
 * A holder object for a model
 *
 */
public class ModelHolder {

    /**
     * The model
     */
    public a_2 model;

    /**
     * Constructor
     *
     * @param request the model
     */
    public ModelHolder(a_2 request) {
        // Keeps the given reference, and the public field may be replaced later.
        this.model = request;
    }
}
