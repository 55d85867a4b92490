/*
 * Shows a popup list of saved account names under the account field, loaded from AccountDao in
 * reverse of the query order. Tapping a row fills the account and password fields from the stored
 * record and closes the popup. Each row's delete button removes that name from both the list and
 * the store, and closes the popup when none are left. The activity, accountInput and passwordInput
 * fields must be set before showHistory is called, and the adapter and both listeners share the
 * history list and popup.
 */
package com.weldatra.paysdk.numberhistory;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldatra.paysdk.dao.AccountDao;
import com.weldatra.paysdk.dao.AccountRecord;
import com.weldatra.paysdk.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to create history dropdown.
 * 
 */
public class HistoryDropdown implements AdapterView.OnItemClickListener {
	public Activity activity;
	private PopupWindow popup;
	private List<String> history = new ArrayList<String>();
	private HistoryAdapter adapter;
	public EditText accountInput;
	public EditText passwordInput;

	/**
	 * show history
	 */
	public void showHistory() {

		// A new store connection is opened on each call and closed on every exit path before any
		// view is built.
		AccountDao dao = new AccountDao(activity);
		dao.open();
		history.clear();
		try {
			List<AccountRecord> records = dao.queryAll();
			for (AccountRecord record : records) {
				history.add(record.account);
			}
			// With no saved accounts the method returns without creating a popup.
			if (history.size() <= 0) {
				dao.close();
				return;
			}
			// newest entries first
			List<String> tmp = new ArrayList<String>();
			// Reverse copy: for [a, b, c], index 0 takes history[2] = c, giving [c, b, a].
			for (int i = 0; i < history.size(); i++) {
				tmp.add(i, history.get(history.size() - 1 - i));
			}
			history = tmp;
		} catch (Exception e) {
			e.printStackTrace();
			dao.close();
			return;
		}
		dao.close();
		ListView lv = new ListView(activity);

		lv.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "icon_spinner_listview_background"));
		lv.setVerticalScrollBarEnabled(false);
		lv.setDividerHeight(0);
		lv.setDivider(null);

		lv.setOnItemClickListener(this);
		adapter = new HistoryAdapter();
		lv.setAdapter(adapter);
		// The popup is 4 px narrower than the field and 200 px tall. Shifting it 2 px right
		// centres it, and -5 px makes it overlap the field's lower edge.
		popup = new PopupWindow(lv, accountInput.getWidth() - 4, 200);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.showAsDropDown(accountInput, 2, -5);
	}

	class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return history.size();
		}

		@Override
		public Object getItem(int position) {
			return history.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Holds the trimmed account name shown in this row, so the delete listener removes
			// that name from the store.
			final StringBuffer text = new StringBuffer("");
			ItemHolder holder;
			// Recycled rows reuse the ItemHolder stored in the tag, which skips inflating the
			// layout and looking up the views again.
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = LayoutInflater.from(activity).inflate(
						ResourceHelper.getResourceId(activity, "layout", "item_spinner_numbers"), null);

				holder.number = (TextView) convertView.findViewById(ResourceHelper.getResourceId(activity, "id", "tv_number"));
				holder.deleteButton = (ImageButton) convertView.findViewById(ResourceHelper.getResourceId(activity, "id", "ib_delete"));
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			holder.number.setText(history.get(position));

			text.append(holder.number.getText().toString().trim());
			// The row position is kept in the button's tag so the click handler removes the
			// matching list entry.
			holder.deleteButton.setTag(position);
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = (Integer) v.getTag();
					history.remove(pos);
					adapter.notifyDataSetChanged();

					AccountDao dao = new AccountDao(activity);
					dao.open();
					dao.deleteByAccount(text.toString());
					dao.close();

					if (history.size() == 0) {
						popup.dismiss();
					}
				}
			});
			return convertView;
		}
	}

	public class ItemHolder {
		public TextView number;
		public ImageButton deleteButton;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// If the record lookup throws, password stays null and is still passed to passwordInput.
		accountInput.setText(history.get(position));

		AccountDao dao = new AccountDao(activity);
		dao.open();
		String password = null;
		try {
			AccountRecord record = dao.queryByAccount(history.get(position));
			password = record.password;
		} catch (Exception e) {
		}
		dao.close();
		passwordInput.setText(password);
		popup.dismiss();
	}
}
