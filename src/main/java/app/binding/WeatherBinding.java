/*
 * Gives typed access to the mi_weather MenuItem and the weather_title TitleBarItem of
 * activity_weather, under a root LinearLayout. inflate builds the tree and passes it to bind. bind
 * finds both children or throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import androidx.viewbinding.ViewBindings;

public final class WeatherBinding {
  public final LinearLayout rootView;

  public final MenuItem miWeather;

  /**
   * Looked up by weather_title rather than the title_bar_item ID that other bindings here use.
   */
  public final TitleBarItem weatherTitle;

  public WeatherBinding(LinearLayout rootView, MenuItem miWeather,
      TitleBarItem weatherTitle) {
    this.rootView = rootView;
    this.miWeather = miWeather;
    this.weatherTitle = weatherTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WeatherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WeatherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    // Inflating unattached and attaching only here lets the parent set layout params even when
    // attachToParent is false. Passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mi_weather;
      MenuItem miWeather = ViewBindings.findChildViewById(rootView, id);
      if (miWeather == null) {
        break missingId;
      }

      id = R.id.weather_title;
      TitleBarItem weatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherTitle == null) {
        break missingId;
      }

      return new WeatherBinding((LinearLayout) rootView, miWeather, weatherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
