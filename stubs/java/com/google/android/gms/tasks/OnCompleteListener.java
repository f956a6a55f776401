// Stand-in for Google Play services' OnCompleteListener: not the real library; called members only.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
