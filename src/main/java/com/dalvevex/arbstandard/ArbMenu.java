/*
 * Shows a dialog listing menu rows. Subclasses override startMenu to add rows with addRow and
 * clickMenu to handle the chosen row's id. The constructor runs startMenu, turns rowCount from the
 * last used index into a count, and then shows the dialog right away. The static isClose is false
 * while a menu dialog is open and becomes true again when it is dismissed.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ArbMenu {

    private class WordView {
        TextView textName;
    }

    protected Activity act;
    public int rowCount = -1;
    public String menu = "Menu";
    /**
     * At most 25 rows fit; a 26th addRow call goes past the end of the array.
     */
    private TRow row[] = new TRow[25];
    public static boolean isClose = true;

    public class TRow {
        public int ID;
        public String Text;

        public TRow(int id, String text) {
            ID = id;
            Text = text;
        }
    }

    public void addRow(int id, int name) {
        addRow(id, act.getString(name));
    }

    public void addRow(int id, String text) {
        // rowCount holds the index of the last row, starting at -1 so that the first row lands at
        // index 0.
        rowCount++;
        row[rowCount] = new TRow(id, text);
    }

    public void startMenu() {
    }

    public void clickMenu(int index) {
    }

    public ArbMenu(Activity activity) {
        act = activity;
        rowCount = -1;
        // Because the constructor calls startMenu, a subclass override runs before that subclass's
        // own field initializers.
        startMenu();
        // For example, three addRow calls leave rowCount at 2; the increment makes it 3, which
        // getCount reports.
        rowCount++;
        showChapter();
    }

    public void setSizeTextView(TextView v) {
    }

    public class AdapterMenu extends BaseAdapter {

        public int getCount() {
            return rowCount;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A layout is inflated and setSizeTextView applied only when no recycled view is passed
         * in; reused views get their TextView back from the WordView tag.
         */
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater in = act.getLayoutInflater();
            if (view == null) {
                WordView tag = new WordView();
                view = in.inflate(R.layout.arb_box_menu, null);
                tag.textName = (TextView) view.findViewById(R.id.textName);
                setSizeTextView(tag.textName);
                view.setTag(tag);
            }
            WordView tag = (WordView) view.getTag();
            if (row[position] != null) tag.textName.setText(row[position].Text);
            else tag.textName.setText("");
            return view;
        }
    }

    private boolean showChapter() {
        isClose = false;
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.arb_list_menu);
        dialog.setTitle(menu);
        dialog.setCanceledOnTouchOutside(true);
        AdapterMenu adapter = new AdapterMenu();
        ListView list = (ListView) dialog.findViewById(R.id.listMenu);
        list.setAdapter(adapter);
        list.setClickable(true);
        list.setCacheColorHint(0);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // clickMenu receives the row's ID, not its list position, and the dialog closes
                // only after a real row is chosen.
                if (row[position] != null) {
                    clickMenu(row[position].ID);
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                // This also runs when a touch outside cancels the dialog, so isClose is reset on
                // every way of closing it.
                isClose = true;
            }
        });
        dialog.show();
        return true;
    }
}
