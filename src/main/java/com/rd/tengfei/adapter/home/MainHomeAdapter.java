/*
 * Drives the home screen's RecyclerView of health cards. The items list holds the HomeCardType of
 * each visible card in order, and each card type maps to one view type, layout binding and view
 * holder. Data setters store the latest bean for one card type and ask RecyclerView to redraw only
 * that card's position. updateDevice rebuilds the card list from the connected device's
 * capabilities, and refreshFemaleHealth adds or drops the female health card based on the stored
 * user sex and device platform. onBindViewHolder later reads the stored beans, so a card whose
 * setter has not run yet is bound with null.
 */
package com.rd.tengfei.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdpresenter.bean.BOChartBean;
import com.rd.rdpresenter.bean.BPChartBean;
import com.rd.rdpresenter.bean.EcgChartBean;
import com.rd.rdpresenter.bean.HeartRateChartBean;
import com.rd.rdpresenter.bean.SportParentBean;
import com.rd.rdpresenter.bean.TempChartBean;

import app.data.AppPrefs;

import app.util2.Logger;

import app.holder.BOViewHolder;
import app.holder.BPViewHolder;
import app.holder.BreatheViewHolder;
import app.holder.DefaultViewHolder;
import app.holder.EcgViewHolder;
import app.holder.FemaleHealthViewHolder;
import app.holder.HeartRateViewHolder;
import app.holder.SleepViewHolder;
import app.holder.SportViewHolder;
import app.holder.StepViewHolder;
import app.holder.TempViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

import app.binding.ItemEmptyBinding;
import app.binding.ItemMainHomeBoBinding;
import app.binding.BloodPressureItemBinding;
import app.binding.BreatheItemBinding;
import app.binding.EcgItemBinding;
import app.binding.FemaleHealthItemBinding;
import app.binding.HeartRateItemBinding2;
import app.binding.SleepItemBinding;
import app.binding.MainHomeSportBinding;
import app.binding.HomeStepItemBinding;
import app.binding.HomeTempItemBinding;

public class MainHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Starts with every HomeCardType, including EMPTY and Sport, and keeps that order until
     * updateDevice replaces it; indexes into this list are the adapter positions.
     */
    public final ArrayList<HomeCardType> items = new ArrayList<>(Arrays.asList(HomeCardType.values()));
    /**
     * Lookup table from view type back to card type: onCreateViewHolder indexes it by the id
     * returned from getItemViewType, which works because each id equals the constant's ordinal
     * (Step 0 through EMPTY 10).
     */
    public final HomeCardType[] itemTypes = HomeCardType.values();

    /**
     * Latest bean for each card, read by onBindViewHolder for the matching card; each stays null
     * until its setter runs.
     */
    public StepBean stepData;
    public SleepDayBean sleepData;
    public SportParentBean sportData;
    public HeartRateChartBean heartRateData;
    public BPChartBean bpData;
    public BOChartBean boData;
    public TempChartBean tempData;
    public BreatheBean breatheData;
    public EcgChartBean ecgData;
    public MenstrualBean menstrualData;
    /**
     * Passed to every view holder, while layouts themselves are inflated from the parent view's
     * context.
     */
    public final Context context;
    /**
     * Capabilities of the last reported device, set by updateDevice and consulted by
     * refreshFemaleHealth; null until a non-null device event arrives, and kept unchanged when a
     * later event is null.
     */
    public DevicePlatform devicePlatform;

    public MainHomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each setter stores its bean and then refreshes only its own card; if that card is not in
     * items nothing is redrawn, but the bean is still used at the next bind.
     */
    public void setStepData(StepBean stepData) {
        this.stepData = stepData;
        notifyItemOfType(HomeCardType.Step);
    }

    public void setSleepData(SleepDayBean sleepData) {
        this.sleepData = sleepData;
        notifyItemOfType(HomeCardType.Sleep);
    }

    public void setSportData(SportParentBean sportData) {
        this.sportData = sportData;
        notifyItemOfType(HomeCardType.Sport);
    }

    public void setHeartRateData(HeartRateChartBean heartRateData) {
        this.heartRateData = heartRateData;
        notifyItemOfType(HomeCardType.HeartRate);
    }

    public void setBpData(BPChartBean bpData) {
        this.bpData = bpData;
        notifyItemOfType(HomeCardType.BP);
    }

    public void setBoData(BOChartBean boData) {
        this.boData = boData;
        // Reads boData.getBoBean() for the log line, so the argument must be non-null here.
        Logger.log("updateBo BOChartBean:" + boData.getBoBean().getWatchBO());
        notifyItemOfType(HomeCardType.BO);
    }

    public void setTempData(TempChartBean tempData) {
        this.tempData = tempData;
        notifyItemOfType(HomeCardType.TEMP);
    }

    public void setBreatheData(BreatheBean breatheData) {
        this.breatheData = breatheData;
        notifyItemOfType(HomeCardType.BREATHE);
    }

    public void setEcgData(EcgChartBean ecgData) {
        this.ecgData = ecgData;
        notifyItemOfType(HomeCardType.ECG);
    }

    public void setMenstrualData(MenstrualBean menstrualData) {
        this.menstrualData = menstrualData;
        notifyItemOfType(HomeCardType.FEMALEHEALTH);
    }

    /**
     * Shows the female health card only when the stored user sex is 0 or -1 and the device is
     * either unknown or reports menstrual cycle support; any other sex value removes it, so sex 1
     * always leads to updateFemaleHealth(false, changed).
     */
    public void refreshFemaleHealth(boolean changed) {
        if (AppPrefs.getInstance().getUser().getSex() == 0 || AppPrefs.getInstance().getUser().getSex() == -1) {
            if (devicePlatform == null) {
                updateFemaleHealth(true, changed);
            } else {
                updateFemaleHealth(devicePlatform.isMenstrualCycle(), changed);
            }
        } else {
            updateFemaleHealth(false, changed);
        }
    }

    // Adds or removes the female health card at the end of the list, optionally notifying the change
    public final void updateFemaleHealth(final boolean add, final boolean changed) {
        // Adding does nothing when the card is already listed, so repeated calls never duplicate
        // it; otherwise it is appended, so its position is the new last index, e.g. 8 after a list
        // of eight cards.
        if (add) {
            if (!items.contains(HomeCardType.FEMALEHEALTH)) {
                items.add(HomeCardType.FEMALEHEALTH);
                // Callers that follow up with notifyDataSetChanged pass changed=false so
                // RecyclerView is not told about the same change twice.
                if (changed)
                    notifyItemInserted(items.size() - 1);
            }
        } else {
            if (items.contains(HomeCardType.FEMALEHEALTH)) {
                // remove(Object) drops the first matching entry; the position reported is
                // items.size() after removal, which is the old last index, where the add branch
                // appended the card.
                items.remove(HomeCardType.FEMALEHEALTH);
                if (changed)
                    notifyItemRemoved(items.size());
            }
        }
    }

    /**
     * Notifies the adapter that the data for a specific card type has changed.
     *
     * @param item The enum type of the card.
     */
    public final void notifyItemOfType(HomeCardType item) {
        if (items.isEmpty()) return;
        // Matches by id and notifies only the first position found. For example, with items [Step,
        // Sleep, HeartRate], notifyItemOfType(HeartRate) compares ids 0, 1 and 3 and calls
        // notifyItemChanged(2); a type not in the list triggers no notification.
        for (int index = 0; index < items.size(); index++) {
            if (item.getId() == items.get(index).getId()) {
                notifyItemChanged(index);
                return;
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateDevice(ChangesDeviceEvent changesDeviceEvent) {
        // The whole list is rebuilt and any card position may shift, which is why one
        // notifyDataSetChanged is sent at the end instead of per-item calls.
        items.clear();
        if (changesDeviceEvent != null) {
            devicePlatform = changesDeviceEvent.getDevicePlatform();
            // Cards are added in a fixed order whatever the device reports; Sport and EMPTY are
            // never added here, so they appear only while items still holds its initial contents.
            if (devicePlatform.isStep()) {
                items.add(HomeCardType.Step);
            }
            if (devicePlatform.isSleep()) {
                items.add(HomeCardType.Sleep);
            }
            if (devicePlatform.isHeart()) {
                items.add(HomeCardType.HeartRate);
            }
            if (devicePlatform.isBp()) items.add(HomeCardType.BP);
            if (devicePlatform.isBo()) {
                items.add(HomeCardType.BO);
            }
            if (devicePlatform.isTemp()) items.add(HomeCardType.TEMP);
            if (devicePlatform.isBreathe()) items.add(HomeCardType.BREATHE);
            if (devicePlatform.isEcg()) items.add(HomeCardType.ECG);
            // Passes changed=false because the notifyDataSetChanged at the end already covers an
            // inserted or removed female card.
            refreshFemaleHealth(false);

        } else {
            // With no device event, a default set of seven cards is shown, leaving out Sport, ECG
            // and EMPTY; the female card then depends on the devicePlatform kept from earlier.
            items.add(HomeCardType.Step);
            items.add(HomeCardType.Sleep);
            items.add(HomeCardType.HeartRate);
            items.add(HomeCardType.BP);
            items.add(HomeCardType.BO);
            items.add(HomeCardType.TEMP);
            items.add(HomeCardType.BREATHE);
            refreshFemaleHealth(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the card's id, which onCreateViewHolder turns back into a card type
        // through itemTypes.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Logger.log("MainHomeFragment MainHomeAdapter onCreateViewHolder position:" + position);
        // Dispatches on the card at this position. Each branch checks the holder class first, so a
        // holder of another class is left unbound instead of causing a ClassCastException; EMPTY
        // has no branch, so its holder is never bound.
        switch (items.get(position)) {
            case Step: {
                if (holder instanceof StepViewHolder) {
                    StepViewHolder stepViewHolder = (StepViewHolder) holder;
                    stepViewHolder.bind(stepData);
                }
            }
            break;
            case Sleep: {
                if (holder instanceof SleepViewHolder) {
                    SleepViewHolder sleepViewHolder = (SleepViewHolder) holder;
                    sleepViewHolder.bind(sleepData);
                }
            }
            break;
            case Sport: {
                if (holder instanceof SportViewHolder) {
                    SportViewHolder sportViewHolder = (SportViewHolder) holder;
                    sportViewHolder.bind(sportData);
                }
            }
            break;
            case HeartRate: {
                if (holder instanceof HeartRateViewHolder) {
                    HeartRateViewHolder heartRateViewHolder = (HeartRateViewHolder) holder;
                    heartRateViewHolder.bind(heartRateData);
                }
            }
            break;
            case BP: {
                if (holder instanceof BPViewHolder) {
                    BPViewHolder bpViewHolder = (BPViewHolder) holder;
                    bpViewHolder.bind(bpData);
                }
            }
            break;
            case BO: {
                if (holder instanceof BOViewHolder) {
                    BOViewHolder boViewHolder = (BOViewHolder) holder;
                    boViewHolder.bind(boData);
                }
            }
            break;
            case TEMP: {
                if (holder instanceof TempViewHolder) {
                    TempViewHolder tempViewHolder = (TempViewHolder) holder;
                    tempViewHolder.bind(tempData);
                }
            }
            break;
            case BREATHE: {
                if (holder instanceof BreatheViewHolder) {
                    BreatheViewHolder breatheViewHolder = (BreatheViewHolder) holder;
                    breatheViewHolder.bind(breatheData);
                }
            }
            break;
            case ECG: {
                if (holder instanceof EcgViewHolder) {
                    EcgViewHolder ecgViewHolder = (EcgViewHolder) holder;
                    ecgViewHolder.bind(ecgData);
                }
            }
            case FEMALEHEALTH: {
                if (holder instanceof FemaleHealthViewHolder) {
                    FemaleHealthViewHolder healthViewHolder = (FemaleHealthViewHolder) holder;
                    healthViewHolder.bindMenstrual(menstrualData);
                }
            }
            break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Logger.log("MainHomeFragment MainHomeAdapter onCreateViewHolder viewType:" + viewType);
        // Indexing itemTypes by viewType throws ArrayIndexOutOfBoundsException for a view type
        // outside 0 to 10, before the switch is reached.
        switch (itemTypes[viewType]) {
            case Step: {
                HomeStepItemBinding binding = HomeStepItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new StepViewHolder(context, binding);
            }
            case Sleep: {
                SleepItemBinding binding = SleepItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new SleepViewHolder(context, binding);
            }
            case Sport: {
                MainHomeSportBinding binding = MainHomeSportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new SportViewHolder(context, binding);
            }
            case HeartRate: {
                HeartRateItemBinding2 binding = HeartRateItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HeartRateViewHolder(context, binding);
            }

            case BP: {
                BloodPressureItemBinding binding = BloodPressureItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BPViewHolder(context, binding);
            }

            case BO: {
                ItemMainHomeBoBinding binding = ItemMainHomeBoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BOViewHolder(context, binding);

            }
            case TEMP: {
                HomeTempItemBinding binding = HomeTempItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TempViewHolder(context, binding);

            }
            case BREATHE: {
                BreatheItemBinding binding = BreatheItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BreatheViewHolder(context, binding);
            }
            case ECG: {
                EcgItemBinding binding = EcgItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new EcgViewHolder(context, binding);
            }
            case FEMALEHEALTH: {
                FemaleHealthItemBinding binding = FemaleHealthItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new FemaleHealthViewHolder(context, binding);
            }

            // EMPTY inflates its own layout and uses the generic DefaultViewHolder.
            case EMPTY: {
                ItemEmptyBinding binding = ItemEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new DefaultViewHolder(context, binding);
            }


            default: {
                HeartRateItemBinding2 binding = HeartRateItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HeartRateViewHolder(context, binding);
            }

        }
    }


}
