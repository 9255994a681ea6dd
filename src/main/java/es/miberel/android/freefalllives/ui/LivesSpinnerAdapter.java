/*
 * Binds each row of the game table to a spinner row with a text label and an icon, using a reused
 * view when Android passes one back. Resource names come from the row's name column, lowercased
 * with a fixed Spanish locale, so the result does not depend on the device locale. The closed
 * spinner and its drop-down list share the same binding.
 */
package es.miberel.android.freefalllives.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.miberel.android.freefalllives.R;

import java.util.Locale;

public class LivesSpinnerAdapter extends ArrayAdapter<String[]> {

	final MainActivity activity;

	public LivesSpinnerAdapter(MainActivity activity, Context context,
							   int resource, String[][] games) {

		super(context, resource, games);
		this.activity = activity;

	}
	

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		
		return bindRow(position, convertView, parent);
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return bindRow(position, convertView, parent);
		
	}
	
	/**
	 * Reads MainActivity.games by position instead of the adapter's own items, so both must list
	 * the same rows in the same order.
	 */
	public View bindRow(int position, View convertView, ViewGroup parent){
		
		View row = convertView;
		LayoutInflater inflater = activity.getLayoutInflater();
		
		if ( row == null ){
			row = inflater.inflate(R.layout.row, parent, false);
		}
		
		TextView label = (TextView)row.findViewById(R.id.label);
		// The label is the string resource named after the row, e.g. position 1 gives snowrec. If
		// no such resource exists, getIdentifier returns 0, and getText then throws.
		label.setText(activity.getText(activity.getResources().getIdentifier(MainActivity.games[position][1].toLowerCase(new Locale("es", "ES")), "string", activity.getPackageName())));
		
		ImageView icon = (ImageView)row.findViewById(R.id.icon);
		// Uses the same name as a drawable, so every game name needs both a string and a drawable
		// resource.
		icon.setImageResource(activity.getResources().getIdentifier(MainActivity.games[position][1].toLowerCase(new Locale("es", "ES")), "drawable", activity.getPackageName()));
		
		return row;
		
	}
	
}
