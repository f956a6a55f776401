/*
 * View callbacks that show a list of dials or a text message.
 */
package app.dial;

import com.rd.rdhttp.bean.other.DialData;

import java.util.List;

import app.mvp.BaseView;

public interface DialDataView extends BaseView {
    void showDialList(List<DialData> dialData);

    void showMessage(String msg);
}
