/*
 * Shows the best recorded distance for one sport type and starts a workout from it. initViews
 * reads the unit preference and resets the card, while initListeners and onResume ask
 * SportBestPresenter to load the best record for sportMode; the presenter answers through
 * showSportDetail. A click on the go button asks for sport permissions through a CellListener at
 * position 0, and onSelectionChanged then checks GPS before opening the countdown screen. onResume
 * reformats the shown distance when the unit preference has changed since it was last applied.
 */
package app.sport;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.navi.R;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.tengfei.ui.sport.SportHistoryActivity1;
import com.rd.tengfei.ui.sport.SportTheCountdownActivity;

import app.binding.FragmentSportBaseBinding;
import app.data.AppPrefs;
import app.model.PermissionType;
import app.sport.model.SportType;
import app.sport.presenter.SportBestPresenter;
import app.sport.view.SportDetailCallback;
import app.ui.BaseLoadingFragment;
import app.ui.CellListener;
import app.ui.CellSelectionListener;
import app.util2.GpsUtils;
import app.util2.ValueUtils;

import java.util.Locale;

import sportsetting.SportSettingManager;

public class SportFragment extends BaseLoadingFragment<SportBestPresenter, FragmentSportBaseBinding> implements SportDetailCallback, CellSelectionListener {

    /**
     * Unit last written to the card; refreshUnitIfChanged compares it with the stored preference
     * to decide whether to reformat.
     */
    public UnitType lastUnit;
    public UnitType unit;
    /**
     * Starts as Run; its value() selects which best record the presenter loads, and the enum is
     * passed to the countdown screen.
     */
    public SportType sportMode = SportType.Run;
    /**
     * Created on the first go click and reused after that; onDestroy clears its callback.
     */
    public CellListener actionListener;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
        refreshSportMode();
    }

    @Override
    public void onSelectionChanged(PermissionType type, boolean isDeny, int position, int permissionsc) {
        // Position 0 is the one CellListener creates in onClick; any other position does nothing.
        switch (position) {
            case 0:
                // The code goes on only when isDeny is true and returns for false.
                if (!isDeny) {
                    return;
                }
                // The countdown screen opens only when requireGps returns true.
                if (GpsUtils.requireGps(getHostActivity())) {
                    SportSettingManager.start(getHostActivity(), SportTheCountdownActivity.class, sportMode);
                    getHostActivity().overridePendingTransition(R.attr.nightModeSrc, R.attr.dayModeTextColor);
                }
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showSportDetail(SportBean sportBean) {
        // The unit is applied before the text so the card shows the new distance with the current
        // unit.
        binding.sportCardViewItem.setUnit(unit);
        if (sportBean == null) {
            // A null bean means no record, shown as 0.00; Locale.US keeps a dot separator so
            // refreshUnitIfChanged can parse the text back with Float.parseFloat.
            binding.sportCardViewItem.setTextDistance(String.format(Locale.US, "%.2f", 0d));
        } else {
            binding.sportCardViewItem.setTextDistance(ValueUtils.formatUnit(sportBean.getDistance(), unit == UnitType.Imperial));
        }
    }

    @Override
    public void initViews() {
        unit = AppPrefs.getInstance().getUnitMeasure();
        binding.sportCardViewItem.setUnit(unit);
        binding.sportCardViewItem.setTextDistance("0.00");
        // Syncing lastUnit here stops the first onResume from reformatting the default text.
        lastUnit = unit;
        binding.sportCardViewItem.setSportModel(sportMode);
        binding.ivGo.setOnClickListener(this);
        binding.tvHistory.setOnClickListener(this);
    }

    @Override
    public FragmentSportBaseBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSportBaseBinding.inflate(inflater, container, false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.rd.maxtop.mtwear.R.id.iv_go) {
            if (actionListener == null) {
                actionListener = new CellListener(this, 0);
            }
            // The permission result comes back through actionListener to onSelectionChanged with
            // position 0.
            getHostActivity().getPermissionHelper().requestSportPermissions(actionListener);
        } else if (id == com.rd.maxtop.mtwear.R.id.tv_history) {
            getHostActivity().startActivityAndFinish(SportHistoryActivity1.class, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionListener != null) {
            actionListener.clearCallback();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The unit is brought up to date before the reload so showSportDetail formats with the
        // current unit.
        refreshUnitIfChanged();
        refreshSportMode();
    }

    public void refreshSportMode() {
        // The presenter can still be null when the call comes before it exists, and then nothing
        // loads.
        if (presenter != null) {
            presenter.loadBestSport(sportMode.value());
        }
    }

    @Override
    public SportBestPresenter createPresenter() {
        return new SportBestPresenter(this);
    }

    public SportFragment setSportMode(SportType value) {
        sportMode = value;
        // Can be called before the views exist; the mode is stored and initViews later applies it
        // to the card.
        if (binding != null) {
            binding.sportCardViewItem.setSportModel(sportMode);
        }
        return this;
    }

    public void refreshUnitIfChanged() {
        if (lastUnit != AppPrefs.getInstance().getUnitMeasure()) {
            unit = AppPrefs.getInstance().getUnitMeasure();
            binding.sportCardViewItem.setUnit(unit);
            lastUnit = unit;
            // The distance text on screen is parsed back to a float and formatted again with the
            // new imperial flag; text that Float.parseFloat cannot read throws
            // NumberFormatException.
            binding.sportCardViewItem.setTextDistance(ValueUtils.formatUnit(Float.parseFloat(binding.sportCardViewItem.getTextDistance()), unit == UnitType.Imperial));
        }
    }
}
