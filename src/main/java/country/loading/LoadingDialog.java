/*
 * Wraps an Android Dialog holding an inflated layout with one text label, styled at construction
 * from the given size, text colour, text size and background. show sets the text and opens the
 * dialog only if it is not already showing; dismiss closes it only when showing, so repeated calls
 * of either do nothing more.
 */
package country.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.rdutils.R;

public class LoadingDialog{

    public Dialog mDialog;
    public RelativeLayout rl;
    public TextView txt;

    public LoadingDialog(Context context, int width, int height, int color, float size, Drawable background) {
        mDialog = new Dialog(context, R.style.dl_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        //得到加载view
        View v = inflater.inflate(R.layout.dl_dialog, null);
        rl = (RelativeLayout) v.findViewById(R.id.rl);
        txt = (TextView) v.findViewById(R.id.txt);

        rl.setBackground(background);
        txt.setTextColor(color);
        txt.setTextSize(size);

        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window background leaves only the layout's own background drawable
        // visible.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window win = mDialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        // These attributes are read after setGravity, so assigning CENTER here replaces the BOTTOM
        // gravity set above; width and height are used as given, in pixels or as LayoutParams
        // constants.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        // 加载布局文件
        mDialog.setContentView(v);
    }

    public void dismiss() {
        if(mDialog != null){
            if(mDialog.isShowing()){
                mDialog.dismiss();
            }
        }
    }

    public void show(String text) {

        if(txt!=null){
            txt.setText(text);
        }

        if(mDialog != null){
            if(!mDialog.isShowing()){
                mDialog.show();
            }
        }
    }
}
