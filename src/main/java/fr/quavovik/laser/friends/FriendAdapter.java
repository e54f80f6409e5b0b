/*
 * Turns a list of FriendEntry rows into frienditem views for a list widget. getView reuses a
 * recycled view or inflates a new one, then fills in the profile picture, name, rank and score. It
 * then sizes and spaces each child from Settings.screenWidth and Settings.unitSize, so the row
 * scales with the screen. Some sizing depends on the list position: the first row gets a smaller
 * rank margin, and the first three rows get larger rank text.
 */
package fr.quavovik.laser.friends;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.widget.ProfilePictureView;

import fr.quavovik.laser.Main;
import fr.quavovik.laser.R;
import fr.quavovik.laser.Settings;

import java.util.List;

public class FriendAdapter extends ArrayAdapter<FriendEntry> {
	public FriendAdapter(Context context, int resource, List<FriendEntry> objects) {
        super(context, resource, objects);
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // If we weren't given a view, inflate one
        if (convertView == null) {
            // Inflates through Settings.mainActivity rather than the adapter's context, so that
            // activity must be set before rows are drawn.
            LayoutInflater inflater = Settings.mainActivity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.frienditem, parent, false);
        }
        
        // A position at or past getCount() yields null instead of a row; getItem is also wrapped
        // so that an IndexOutOfBoundsException returns null as well.
        if (getCount() <= position) {
        	convertView = null;
        } else {
        	FriendEntry item;
        	
            try {
				item = getItem(position);
			} catch (IndexOutOfBoundsException e) {
	        	convertView = null;
				return convertView;
			}
            
            // These casts and the LayoutParams casts below rely on frienditem's structure:
            // profilepic, framepic, layoutTxt and txtPosition must sit in a RelativeLayout, and
            // txtName and txtScore in a LinearLayout, or a ClassCastException follows.
            ProfilePictureView pic = (ProfilePictureView) convertView.findViewById(R.id.profilepic);
            ImageView picFrame = (ImageView) convertView.findViewById(R.id.framepic);
            LinearLayout layoutTxt = (LinearLayout) convertView.findViewById(R.id.layoutTxt);
            TextView name = (TextView) convertView.findViewById(R.id.txtName);
            TextView position2 = (TextView) convertView.findViewById(R.id.txtPosition);
            TextView score = (TextView) convertView.findViewById(R.id.txtScore);

            pic.setPresetSize(ProfilePictureView.CUSTOM);
            pic.setProfileId(item.id);
            
            name.setText(item.name);
            // item.position is the stored rank, while the sizing further down uses the list
            // position; nothing here keeps the two equal.
            position2.setText(item.position + "");
            score.setText(item.score + "");

            ViewGroup.LayoutParams params1 = pic.getLayoutParams();
            // Picture side scales linearly against a 1280-wide reference: screenWidth 1280 gives
            // 181 px, and 640 gives round(90.5) = 91 px; height copies width to keep it square.
            params1.width = Math.round(181*Settings.screenWidth/1280f);
            params1.height = params1.width;
            ((RelativeLayout.LayoutParams) params1).setMargins(Math.round(23*Settings.unitSize),
            		Math.round(50*Settings.unitSize), 0, 0);
            pic.setLayoutParams(params1);

            params1 = picFrame.getLayoutParams();
            // The frame is 207/1280 of the width, 26 reference pixels wider than the picture, and
            // its top margin of 20 units against the picture's 50 shifts the two apart vertically.
            params1.width = Math.round(207*Settings.screenWidth/1280f);
            params1.height = params1.width;
            ((RelativeLayout.LayoutParams) params1).setMargins(Math.round(16*Settings.unitSize),
            		Math.round(20*Settings.unitSize), Math.round(16*Settings.unitSize), 0);
            picFrame.setLayoutParams(params1);

            params1 = layoutTxt.getLayoutParams();
            ((RelativeLayout.LayoutParams) params1).setMargins(0, (int) (50*Settings.unitSize), 0, 0);
            layoutTxt.setLayoutParams(params1);
            
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) name.getLayoutParams();
            name.setTypeface(Main.titleFont);
            params2.setMargins(0, 0, 0, (int) (16*Settings.unitSize));
            name.setLayoutParams(params2);
            // Text sizes are given in raw pixels from unitSize, so they do not follow the device's
            // font scale setting.
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20*Settings.unitSize));
            
            params2 = (LinearLayout.LayoutParams) score.getLayoutParams();
            score.setTypeface(Main.titleFont);
            params2.setMargins(0, (int) (16*Settings.unitSize), 0, 0);
            score.setLayoutParams(params2);
            score.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (20*Settings.unitSize));

            android.widget.RelativeLayout.LayoutParams params3 = (android.widget.RelativeLayout.LayoutParams) position2.getLayoutParams();
            position2.setTypeface(Main.titleFont);
            // Rank text is indented 16 units on the first row and 50 units on every other row.
            params3.setMargins((int) ((position == 0?16:50)*Settings.unitSize), 
            		(int) (40*Settings.unitSize), 0, 0);
            position2.setLayoutParams(params3);
            // the first three ranks get a larger font
            float fontSize = (position<3?(3-position)*(3-position):0) + 20;
            // Worked sizes: list position 0 gives 9 + 20 = 29 units, 1 gives 24, 2 gives 21, and 3
            // onward stays at 20; the product with unitSize is truncated to whole pixels.
            position2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (fontSize*Settings.unitSize));
        }
        
        return convertView;
    }
}
