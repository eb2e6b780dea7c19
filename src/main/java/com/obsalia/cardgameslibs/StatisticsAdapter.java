/*
 * Turns the per-round scores kept in an Animation into rows for a list view. The constructor fills
 * the row array once: first a bold row of final totals, then a blank spacer, then one row for each
 * enabled round with a non-zero score. In Trex a blank row also follows every fifth round.
 * getCount reports how many rows were filled, and getView binds one row into a recycled
 * seven-column layout with alternating colours.
 */
package com.obsalia.cardgameslibs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class StatisticsAdapter extends BaseAdapter
{
    /**
     * Holds the display strings for one row. Number 0 means the number cell is left blank, and
     * isFinal marks the totals row drawn in bold.
     */
    public static class TListRow
    {
        public int Number=0;
        public String player="";
        public String type="";
        public String east="";
        public String south="";
        public String west="";
        public String north="";
        public boolean isFinal=false;
    }

    public TListRow[] row;
    private int rowCount=0;

    public StatisticsAdapter(Animation animation)
    {
        try
        {
            // At most IndexStatistics+2 slots go to the two header rows and the round rows; the
            // remaining slots take the blank rows added after every fifth Trex round.
            row = new TListRow[animation.IndexStatistics + 10];
            // ind starts at -1 and is incremented before each write, so it always points at the
            // last row written and ind+1 is the row count.
            int ind = -1;
            ind++;
            row[ind] = new TListRow();
            row[ind].Number = 0;
            row[ind].player = "";
            row[ind].type = Global.act.getString(R.string.final0);
            row[ind].east = Integer.toString(animation.ResultFinalEast);
            row[ind].south = Integer.toString(animation.ResultFinalSouth);
            row[ind].west = Integer.toString(animation.ResultFinalWest);
            row[ind].north = Integer.toString(animation.ResultFinalNorth);
            row[ind].isFinal = true;
            ind++;
            // The second row keeps its default empty fields and Number 0, so it is drawn as a
            // blank spacer under the totals.
            row[ind] = new TListRow();
            // Rounds are read from index 1 up to IndexStatistics inclusive, and each shown row
            // takes the round index as its number.
            for (int i = 1; i <= animation.IndexStatistics; i++)
            {
                if (animation.Statistics[i].Enable)
                {
                    // A round whose four scores are all zero gets no row, so numbers can jump. If
                    // round 3 is all zero, the rows read 1, 2, 4.
                    if ((animation.Statistics[i].East != 0) || (animation.Statistics[i].South != 0) ||
                            (animation.Statistics[i].West != 0) || (animation.Statistics[i].North != 0))
                    {
                        ind++;
                        row[ind] = new TListRow();
                        row[ind].Number = i;
                        row[ind].player = animation.GetTextPlayer(animation.Statistics[i].PlayNow);
                        row[ind].type = animation.GetTextStatePlay(animation.Statistics[i].StatePlay);
                        row[ind].east = Integer.toString(animation.Statistics[i].East);
                        row[ind].south = Integer.toString(animation.Statistics[i].South);
                        row[ind].west = Integer.toString(animation.Statistics[i].West);
                        row[ind].north = Integer.toString(animation.Statistics[i].North);
                        if (animation.TypePlay == AnimBase.TAcgTypePlay.tpTrex) 	 // القيد الخامس
                            if (i % 5 == 0) {
                                ind++;
                                row[ind] = new TListRow();
                            }
                    }
                }
            }
            // rowCount is set only after the loop. Any exception above leaves it at 0, so the list
            // shows no rows.
            rowCount=ind+1;
        }
        catch (Exception e)
        {
            Global.addError(Meg.Error054,e);
        }
    }

    public int getCountRow()
    {
        return rowCount;
    }
	
	@Override
	public int getCount() 
	{
		return rowCount;
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the position boxed as an Integer, not the TListRow; callers must index row
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

    /**
     * View holder stored in the row view's tag, so findViewById runs only once per inflated view.
     */
    private class LayoutView
    {
        TextView textNumber;
        TextView textPlayer;
        TextView textType;
        TextView textEast;
        TextView textSouth;
        TextView textWest;
        TextView textNorth;

        public void setBackgroundColor(int color) {
            textNumber.setBackgroundColor(color);
            textPlayer.setBackgroundColor(color);
            textType.setBackgroundColor(color);
            textEast.setBackgroundColor(color);
            textSouth.setBackgroundColor(color);
            textWest.setBackgroundColor(color);
            textNorth.setBackgroundColor(color);
        }
        public void setTextColor(int color) {
            textNumber.setTextColor(color);
            textPlayer.setTextColor(color);
            textType.setTextColor(color);
            textEast.setTextColor(color);
            textSouth.setTextColor(color);
            textWest.setTextColor(color);
            textNorth.setTextColor(color);
        }

        /**
         * A null typeface with a style uses the default font family in that style.
         */
        public void setTypeface(int style) {
            textNumber.setTypeface(null,style);
            textPlayer.setTypeface(null,style);
            textType.setTypeface(null,style);
            textEast.setTypeface(null,style);
            textSouth.setTypeface(null,style);
            textWest.setTypeface(null,style);
            textNorth.setTypeface(null,style);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = Global.act.getLayoutInflater();
        LayoutView holder;

        if (convertView==null)
        {
            holder=new LayoutView();
            // Inflates only when the list offers no view to reuse; otherwise the holder comes back
            // from the tag set here.
            convertView=inflater.inflate(R.layout.box_statistics,null);

            holder.textNumber= (TextView) convertView.findViewById(R.id.textNumber);
            holder.textPlayer=(TextView) convertView.findViewById(R.id.textPlayer);
            holder.textType=(TextView) convertView.findViewById(R.id.textType);
            holder.textEast=(TextView) convertView.findViewById(R.id.textEast);
            holder.textSouth=(TextView) convertView.findViewById(R.id.textSouth);
            holder.textWest=(TextView) convertView.findViewById(R.id.textWest);
            holder.textNorth=(TextView) convertView.findViewById(R.id.textNorth);
            convertView.setTag(holder);
        }
        else
            holder=(LayoutView)convertView.getTag();

        // Every cell is overwritten in both branches, so a reused view never keeps text from the
        // row it showed before.
        if (row[position]!=null)
        {
            if (row[position].Number == 0)
                holder.textNumber.setText("");
            else
                holder.textNumber.setText(Integer.toString(row[position].Number));
            holder.textPlayer.setText(row[position].player);
            holder.textType.setText(row[position].type);
            holder.textEast.setText(row[position].east);
            holder.textSouth.setText(row[position].south);
            holder.textWest.setText(row[position].west);
            holder.textNorth.setText(row[position].north);

            // The style is set both ways because a reused view may still be bold from the totals
            // row.
            if (row[position].isFinal)
                holder.setTypeface(Typeface.BOLD);
            else
                holder.setTypeface(Typeface.NORMAL);
        }
        else
        {
            holder.textNumber.setText("");
            holder.textPlayer.setText("");
            holder.textType.setText("");
            holder.textEast.setText("");
            holder.textSouth.setText("");
            holder.textWest.setText("");
            holder.textNorth.setText("");
        }

        // Colours depend only on the position's parity. Position 0, the totals row, gets the grey
        // background with black text, and odd positions get white with the other text colour.
        if (position%2==0)
        {
            holder.setBackgroundColor(0xffeeeeee);
            holder.setTextColor(Color.BLACK);
        }
        else
        {
            holder.setBackgroundColor(Color.WHITE);
            holder.setTextColor(0xff317715);
        }

       return convertView;
    }

}
