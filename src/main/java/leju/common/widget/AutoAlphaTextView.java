/*
 * Fades the text view in when shown and schedules a fade-out three seconds later, after which the
 * view is removed from layout. A Handler message drives the delayed hide.
 */
package leju.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class AutoAlphaTextView extends TextView{
	
	

	private AlphaAnimation showAnimation;
	private AlphaAnimation hideAnimation;
	
	 public AutoAlphaTextView(Context context) {
		  super(context);
		  init();
		 }
		 public AutoAlphaTextView(Context context, AttributeSet attrs) {
		  super(context, attrs);
		  init();
		 }
		 public AutoAlphaTextView(Context context, AttributeSet attrs, int defStyle) {
		  super(context, attrs, defStyle);
		  init();
		 }
		 
	private void init(){
		
		showAnimation = new AlphaAnimation(0,1);
		// Fill-after keeps the view at the animation's final alpha instead of snapping back.
		showAnimation.setFillAfter(true);
		showAnimation.setDuration(1000);
		
		hideAnimation = new AlphaAnimation(1,0);
		hideAnimation.setFillAfter(true);
		hideAnimation.setDuration(1000);
		
	}
	
	
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			hide();
		}
	};
	
	public void hide(){
		this.startAnimation(hideAnimation);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The view is set to GONE only after the fade ends, so the fade-out stays visible.
				setVisibility(View.GONE);
			}
		});
	}

	public void show(){
		this.setVisibility(View.VISIBLE);
		this.startAnimation(showAnimation);
		// Clearing pending messages first makes a repeated show restart the three-second timer, so
		// an earlier call cannot hide the view early.
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 3000);
	}
	

}
