/* Stand-in for XBanner (com.stx.xhb.androidx): not the real library; called members only. */
package com.stx.xhb.androidx.transformers;

/** Page change effects. */
public enum Transformer {
    Default,
    Alpha
}
