package app.listener;

import com.rd.rdhttp.bean.other.DialData;

/** The dial market's clicks: a section title (opens that section's list) or one dial. */
public interface DialActionListener {
    void onTitleClick(String dialTitle, String dialStyle);

    void onDialClick(DialData dialData);
}
