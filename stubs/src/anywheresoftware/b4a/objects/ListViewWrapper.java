/* Stand-in for the Basic runtime's ListView wrapper: two-line rows styled by the TwoLinesLayout template. */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    public static class TwoLinesLayout {
        public final LabelWrapper Label = new LabelWrapper();
        public final LabelWrapper SecondLabel = new LabelWrapper();
    }

    /** The list's rows: each item is its two lines of text. */
    public static class TwoLinesAdapter extends BaseAdapter {
        final TwoLinesLayout template = new TwoLinesLayout();
        final ArrayList<CharSequence[]> items = new ArrayList<CharSequence[]>();

        public int getCount() {
            return items.size();
        }

        public CharSequence[] getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(line(template.Label.getObject(), items.get(position)[0]));
            row.addView(line(template.SecondLabel.getObject(), items.get(position)[1]));
            return row;
        }

        /**
         * Only the template label's text colour and size reach each row here, while the runtime
         * also applies the template labels' other settings to the rows.
         */
        private static TextView line(TextView style, CharSequence text) {
            TextView t = new TextView(style.getContext());
            t.setTextColor(style.getTextColors());
            t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
            t.setText(text);
            return t;
        }
    }

    private TwoLinesAdapter adapter() {
        ListView list = getObject();
        if (!(list.getAdapter() instanceof TwoLinesAdapter)) {
            TwoLinesAdapter a = new TwoLinesAdapter();
            a.template.Label.setObject(new TextView(list.getContext()));
            a.template.SecondLabel.setObject(new TextView(list.getContext()));
            list.setAdapter(a);
        }
        return (TwoLinesAdapter) list.getAdapter();
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return adapter().template;
    }

    public void Clear() {
        adapter().items.clear();
        adapter().notifyDataSetChanged();
    }

    public void AddTwoLines(CharSequence first, CharSequence second) {
        adapter().items.add(new CharSequence[] {first, second});
        adapter().notifyDataSetChanged();
    }
}
