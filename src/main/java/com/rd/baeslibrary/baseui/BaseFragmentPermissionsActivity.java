package com.rd.baeslibrary.baseui;

/** The fragment-hosting name of {@link BasePermissionsActivity} (an AppCompatActivity hosts fragments). */
public abstract class BaseFragmentPermissionsActivity extends BasePermissionsActivity {
}
