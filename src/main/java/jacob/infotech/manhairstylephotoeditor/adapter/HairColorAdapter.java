/*
 * Backs the hair colour row with a list of colour strings. Each item is a plain View, 48dp square,
 * whose background is the parsed colour, and the ids are positions.
 */
package jacob.infotech.manhairstylephotoeditor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The hair colour row: one square swatch of each colour string, in list order.
 */
public class HairColorAdapter extends BaseAdapter {
	final Context context;
	final List<String> colors;

	public HairColorAdapter(Context context, List<String> colors) {
		this.context = context;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(int position) {
		return colors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View swatch = convertView;
		if (swatch == null) {
			// 48dp as pixels: at density 2.0 that is 96 pixels.
			int size = (int) (48 * context.getResources().getDisplayMetrics().density);
			swatch = new View(context);
			swatch.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		}
		// Color.parseColor throws IllegalArgumentException on an unknown string, so every entry
		// must be a valid colour such as #RRGGBB.
		swatch.setBackgroundColor(Color.parseColor(colors.get(position)));
		return swatch;
	}
}
