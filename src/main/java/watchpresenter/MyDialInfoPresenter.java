/*
 * Lists and deletes the dials stored in DialInfoDB for the bound watch, whose address is read from
 * the view's ChangesDeviceEvent and keys each query. loadDials copies each stored DialInfoBean
 * into a DialData and hands the whole list to the view; deleteDial reports the id through
 * showMessage only when the database says a row went.
 */
package watchpresenter;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdlitepal.bean.table.DialInfoBean;
import com.rd.rdlitepal.db.DialInfoDB;

import java.util.ArrayList;
import java.util.List;

import app.dial.DialDataView;
import app.mvp.BasePresenter;

/**
 * My dials: the dials pushed to the bound watch (DialInfoDB, newest first), and their removal.
 */
public class MyDialInfoPresenter extends BasePresenter<DialDataView, MyDialInfoPresenter> {

    public MyDialInfoPresenter(DialDataView view) {
        super(view);
    }

    public void loadDials() {
        if (isViewDetached()) {
            return;
        }
        ArrayList<DialData> list = new ArrayList<>();
        String mac = mac();
        // With no bound watch the list stays empty but is still shown, so the view clears any old
        // dials.
        if (mac != null) {
            for (DialInfoBean bean : DialInfoDB.getAllDialList(mac)) {
                list.add(toDialData(bean));
            }
        }
        view.showDialList(list);
    }

    /** The view is told the removed dial's id. */
    public void deleteDial(String dialId) {
        String mac = mac();
        // Without a watch address or an attached view the call does nothing and the view hears
        // nothing.
        if (isViewDetached() || mac == null) {
            return;
        }
        // A false result, such as an id not stored for this watch, gives no callback at all.
        if (DialInfoDB.delDial(dialId, mac)) {
            view.showMessage(dialId);
        }
    }

    private String mac() {
        ChangesDeviceEvent event = view.getChangesDeviceEvent();
        // Null when there is no event or it carries no BleBase.
        return event == null || event.getBleBase() == null ? null : event.getBleBase().getAddress();
    }

    /**
     * Copies field by field; any DialData field not set here keeps its default.
     */
    private static DialData toDialData(DialInfoBean bean) {
        DialData data = new DialData();
        data.setDialId(bean.getDialId());
        data.setDialName(bean.getDialName());
        data.setDialDesc(bean.getDialDesc());
        data.setDialFormat(bean.getDialFormat());
        data.setDialStyle(bean.getDialStyle());
        data.setDialType(bean.getDialType());
        data.setDownNum(bean.getDownNum());
        data.setFilePath(bean.getFilePath());
        data.setFileSize(bean.getFileSize());
        data.setImagePath(bean.getImagePath());
        data.setMd5(bean.getMd5());
        data.setScreenSize(bean.getScreenSize());
        data.setScreenType(bean.getScreenType());
        return data;
    }

    @Override
    public void onDestroy() {
    }
}
