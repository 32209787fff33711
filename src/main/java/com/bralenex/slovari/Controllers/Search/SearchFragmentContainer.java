/*
 * Lays out and drives the search screen: a toolbar across the top, a results table below it and,
 * for non-pro users with the database installed, an ad banner pinned to the bottom. createSubviews
 * must run after construction and before any layout or event, since it builds the toolbar and
 * table that onLayout, the text events and the resume hooks use. onLayout computes two rectangles
 * each for the banner and the table. In one the banner is visible and the table ends above it; in
 * the other the banner sits just below the bottom edge and the table reaches that edge. The loaded
 * flag picks between them, and the ad callbacks animate between the same stored rectangles. A
 * stored screen size, shared by isRotated, onLayout and fragmentOnResume, detects rotation.
 */
package com.bralenex.slovari.Controllers.Search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.bralenex.slovari.Controllers.Extensions.MyClipboard;
import com.bralenex.slovari.Controllers.Search.Views.NavigationBar.SearchToolbar;
import com.bralenex.slovari.Controllers.Search.Views.SearchTableView;
import com.bralenex.slovari.DataSources.Search.SearchTextDataSource;
import com.bralenex.slovari.DataSources.Search.SearchTextDataSourceEventListener;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.PaymentsModel;
import com.bralenex.slovari.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;


public class SearchFragmentContainer extends RelativeLayout implements SearchTextDataSourceEventListener, MyGADBannerTarget {

    private SearchToolbar _myToolbar;

    private SearchTableView _tableView;
    /**
     * Shared instance; both constructors register this view with it, and its event callbacks touch
     * _myToolbar, so createSubviews must run before any event arrives.
     */
    private SearchTextDataSource _searchTextDataSource = SearchTextDataSource.getSearchTextDataSource();

    /**
     * Created only in createSubviews for non-pro users with the database installed and null
     * otherwise, which onLayout, fragmentOnResume and fragmentOnPause check before using it.
     */
    private MyGADBanner myGADBanner;
    /**
     * Set by addBannerToView and cleared by removeBannerFromView; onLayout and the ad animations
     * move it between the visible and hidden banner rectangles.
     */
    private AdView mAdView;

    // banner
    int bannerTop;
    int bannerLeft;
    int bannerRight;
    int bannerBottom;
    
    /**
     * Same horizontal span and height as the visible rectangle, shifted down so its top lies on
     * the container's bottom edge; recomputed on every layout.
     */
    int bannerHiddenLeft;
    int bannerHiddenTop;
    int bannerHiddenRight;
    int bannerHiddenBottom;

    // table view

    
    int tableViewLeft;
    int tableViewTop;
    int tableViewRight;
    int tableViewBottom;
    
    /**
     * Table rectangle used while no banner shows: same left, top and right as the other one, but
     * its bottom is the container's bottom edge.
     */
    int tableViewBannerHiddenLeft;
    int tableViewBannerHiddenTop;
    int tableViewBannerHiddenRight;
    int tableViewBannerHiddenBottom;
    
    
    /**
     * Milliseconds shared by the banner and table animations, so both edges move together.
     */
    int animationDuration = 400;
    


    public SearchFragmentContainer(Context context) {
        super(context);
        
        _searchTextDataSource.addEventListener(this);
    }

    public SearchFragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        
        _searchTextDataSource.addEventListener(this);
    }


    /**
     * Builds children in order, toolbar first and then the inflated table, so onLayout can place
     * the table under the toolbar's bottom; the banner, if any, is added last and draws above
     * both.
     */
    public void createSubviews(final Context context, final ViewGroup group) {
        

        
        _myToolbar = new SearchToolbar(context);
        _myToolbar.createSubviews();
        
        _myToolbar.clearTextInSearchFieldImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                _searchTextDataSource.theXButtonPressed();
            }
        });
        
        
        _myToolbar.pasteTextInSearchFieldImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                _searchTextDataSource.thePasteButtonPressed(MyClipboard.getClipboardText(getContext()));
            }
        });
        
        
        addView(_myToolbar);
        

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	_tableView = (SearchTableView) inflater.inflate(R.layout.search_table_view, null);
    	_tableView.createSubviews(context);
        addView(_tableView);
    	

    	_myToolbar.menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Picks one of four menu resources: pro or not, crossed with whether the device
                // runs KitKat (API 19) or newer; older devices get the api16 variants.
                PopupMenu popup = new PopupMenu(getContext(), v);
                if (PaymentsModel.IS_PRO()) {
	                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
	                	popup.getMenuInflater().inflate(R.menu.menu_search_purchased, popup.getMenu());
	                }
	                else {
	                	popup.getMenuInflater().inflate(R.menu.menu_search_purchased_api16, popup.getMenu());
	                }
                }
                else {
	                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
	                	popup.getMenuInflater().inflate(R.menu.menu_search_not_purchased, popup.getMenu());
	                }
	                else {
	                	popup.getMenuInflater().inflate(R.menu.menu_search_not_purchased_api16, popup.getMenu());
	                }
                }
                
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returns true for any item, matched or not, so the click counts as
                        // handled; the buy item opens the store listing through an ACTION_VIEW
                        // intent with a market URI.
                        if (item.getItemId() == R.id.action_favorites) {
                            TransitionDataSource.getTransitionDataSource().userWantToOpenFavorites();
                        }
                        else if (item.getItemId() == R.id.action_history) {
                            TransitionDataSource.getTransitionDataSource().userWantToOpenHistory();
                        }
                        else if (item.getItemId() == R.id.action_buy) {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.bralenex.slovari.pro"));
                            getContext().startActivity(goToMarket);
                        }
                        return true;
                    }
                });
                
                popup.show(); //showing popup menu
            }
        });


        // MyGADBanner receives this view as its target for the callbacks below.
        if (PaymentsModel.IS_PRO() == false && PaymentsModel.IS_DATABASE_INSTALLED(getContext())) {
			myGADBanner = new MyGADBanner(this);
			myGADBanner.createAds(inflater, context);
		}
    	
    }



	/**
	 * Keeps the view so later layouts and animations can move it.
	 */
	@Override
	public void addBannerToView(AdView adView) {

		mAdView = adView;
		addView(mAdView);
	}

	/**
	 * Clears the stored reference before removing the passed view.
	 */
	@Override
	public void removeBannerFromView(AdView adView) {
		mAdView = null;
		removeView(adView);
	}
	
	/**
	 * Animates the banner in only while the banner object's loaded flag is still false, so a load
	 * on a banner already shown replays nothing. Both animations use the rectangles stored by the
	 * last layout, and mAdView must already be set by addBannerToView.
	 */
	@Override
	public void onAdLoaded() {
		if (myGADBanner.getIsBannerLoaded() == false) {
			// анимация: показываем mAdView и уменьшаем _tableView
			class BannerAnimation extends Animation {
			    public BannerAnimation() {
			    }

			    @Override
			    protected void applyTransformation(float interpolatedTime, Transformation t) {
			    	// The offset from the visible top shrinks from the banner height to zero: with
			    	// bottom edge 1000 and height 50, delta is 50, 25 and 0 at times 0, 0.5 and 1,
			    	// so the top goes 1000, 975, 950.
			    	int delta = (int)((bannerHiddenTop - bannerTop)*(1-interpolatedTime));
			        mAdView.layout(bannerHiddenLeft, bannerTop + delta, bannerHiddenRight, bannerTop + delta + (bannerHiddenBottom - bannerHiddenTop));
			    }

			    @Override
			    public void initialize(int width, int height, int parentWidth, int parentHeight) {
			        super.initialize(width, height, parentWidth, parentHeight);
			    }

			    /**
			     * True because applyTransformation moves the view with layout rather than through
			     * the Transformation matrix.
			     */
			    @Override
			    public boolean willChangeBounds() {
			        return true;
			    }
			}


			BannerAnimation bannerAnimation = new BannerAnimation();
			bannerAnimation.setDuration(animationDuration);
			mAdView.startAnimation(bannerAnimation);
			
			
			
			class TableViewAnimation extends Animation {
			    public TableViewAnimation() {
			    }

			    @Override
			    protected void applyTransformation(float interpolatedTime, Transformation t) {
			        // The bottom shrinks from the bottom edge to bannerTop, e.g. from 1000 to 950, as
			        // the banner slides up.
			        _tableView.layout(tableViewBannerHiddenLeft, tableViewBannerHiddenTop, tableViewBannerHiddenRight, tableViewBannerHiddenBottom-(int)((tableViewBannerHiddenBottom-tableViewBottom)*(interpolatedTime)));
			    }

			    @Override
			    public void initialize(int width, int height, int parentWidth, int parentHeight) {
			        super.initialize(width, height, parentWidth, parentHeight);
			    }

			    @Override
			    public boolean willChangeBounds() {
			        return true;
			    }
			}

			TableViewAnimation tableViewAnimation = new TableViewAnimation();
			tableViewAnimation.setDuration(animationDuration);
			_tableView.startAnimation(tableViewAnimation);
		}

		

		
		System.out.println("&&&&&&&&& mAdView onAdLoaded");
		
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Hides only while the loaded flag is still true; a failure with nothing shown animates
		// nothing but is still logged below.
		if (myGADBanner.getIsBannerLoaded() == true) {
			// анимация: скрываем mAdView и увеличиваем _tableView
			class BannerAnimation extends Animation {
			    public BannerAnimation() {
			    }

			    @Override
			    protected void applyTransformation(float interpolatedTime, Transformation t) {
			    	// Reverse of the show animation: delta grows from 0 to the banner height, e.g.
			    	// 0, 25, 50 for height 50, moving the top from bannerTop down to the hidden
			    	// top.
			    	int delta = (int)((bannerHiddenTop - bannerTop)*(interpolatedTime));
			        mAdView.layout(bannerHiddenLeft, bannerTop + delta, bannerHiddenRight, bannerTop + delta + (bannerHiddenBottom - bannerHiddenTop));
			    }

			    @Override
			    public void initialize(int width, int height, int parentWidth, int parentHeight) {
			        super.initialize(width, height, parentWidth, parentHeight);
			    }

			    @Override
			    public boolean willChangeBounds() {
			        return true;
			    }
			}


			BannerAnimation bannerAnimation = new BannerAnimation();
			bannerAnimation.setDuration(animationDuration);
			mAdView.startAnimation(bannerAnimation);
			
			
			
			class TableViewAnimation extends Animation {
			    public TableViewAnimation() {
			    }

			    @Override
			    protected void applyTransformation(float interpolatedTime, Transformation t) {
			        // The bottom grows from bannerTop back to the bottom edge, e.g. from 950 to 1000.
			        _tableView.layout(tableViewBannerHiddenLeft, tableViewBannerHiddenTop, tableViewBannerHiddenRight, tableViewBottom+(int)((tableViewBannerHiddenBottom-tableViewBottom)*(interpolatedTime)));
			    }

			    @Override
			    public void initialize(int width, int height, int parentWidth, int parentHeight) {
			        super.initialize(width, height, parentWidth, parentHeight);
			    }

			    @Override
			    public boolean willChangeBounds() {
			        return true;
			    }
			}

			TableViewAnimation tableViewAnimation = new TableViewAnimation();
			tableViewAnimation.setDuration(animationDuration);
			_tableView.startAnimation(tableViewAnimation);
		}

		
		System.out.println("&&&&&&&&& mAdView onAdFailedToLoad");
		// Logs a label per AdRequest error code; any other code falls to the default branch.
		switch (errorCode)  {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR: 
			System.out.println("$$$$$$$ ERROR_CODE_INTERNAL_ERROR");
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			System.out.println("$$$$$$$ ERROR_CODE_INVALID_REQUEST");
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			System.out.println("$$$$$$$ ERROR_CODE_NETWORK_ERROR");
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			System.out.println("$$$$$$$ ERROR_CODE_NO_FILL");
			break;
		default:
			System.out.println("$$$$$$$ DEFAULT");
		} 
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	
	
	 @Override
	 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	     super.onSizeChanged(w, h, oldw, oldh);
	 }
	

	
	// device rotation
	
	int lastScreenWidth = -1;
	int lastScreenHeight = -1;
	/**
	 * Compares the current display size with the size stored by the previous call and stores the
	 * new size every time, so each call consumes a change: a rotation seen in fragmentOnResume is
	 * not seen again by the next onLayout. Returns false on the first call, while the stored width
	 * is still -1.
	 */
	private boolean isRotated() {
		boolean result = false;

		DisplayMetrics metrics = new DisplayMetrics(); 
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		
		
		
		if (isFirstOnLayout() == false && (lastScreenWidth != screenWidth || lastScreenHeight != screenHeight)) {
			result = true;
			System.out.println("screenWidth = " + screenWidth);
			System.out.println("screenHeight = " + screenHeight);
			System.out.println("lastScreenWidth = " + lastScreenWidth);
			System.out.println("lastScreenHeight = " + lastScreenHeight);
		}
		
		lastScreenWidth = screenWidth;
		lastScreenHeight = screenHeight;
		
		return result;
	}
	
	/**
	 * True only until isRotated has run once, since that is the only place lastScreenWidth leaves
	 * -1.
	 */
	private boolean isFirstOnLayout() {
		boolean result = false;

		if (lastScreenWidth == -1) {
			result = true;
		}
		
		return result;
	}
	
	
	
	// onLayout 
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		

		
		// banner
		
		boolean isBannerLoaded = false;
		// Without a banner object, isBannerLoaded stays false and the table takes the full height
		// below the toolbar.
		if (myGADBanner != null) {
			
			AdSize adSize = myGADBanner.getAdSize();
			int width = adSize.getWidthInPixels(getContext());
			int height = adSize.getHeightInPixels(getContext());
	
	
			// A size change since the last check lets the banner object rebuild for the new
			// orientation; otherwise, once a size has been stored, it gets the plain layout hook.
			if (isRotated() == true) {
            	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            	myGADBanner.onRotateBanner(inflater, getContext());
			}
			else if (isFirstOnLayout() == false) {
				// это не первый OnLayout
            	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            	myGADBanner.onLayoutBanner(inflater, getContext());
			}
			
			
			// Coordinates are relative to this container, so b-t is its height; the visible banner
			// sits flush with the bottom and is centred, e.g. width 720 with a 320 px banner gives
			// left 200 and right 520.
			bannerTop = b-t-height;
			bannerLeft = (r-l)/2 - width/2;
			bannerRight = bannerLeft + width;
			bannerBottom = bannerTop + height;
			
			bannerHiddenLeft = bannerLeft;
			// The hidden position sits just below the visible bottom edge, with the same height.
			bannerHiddenTop = b-t;
			bannerHiddenRight = bannerRight;
			bannerHiddenBottom = bannerHiddenTop + height;
	
			// The loaded flag picks the rectangle, so a relayout keeps the banner where the last
			// animation left it.
			isBannerLoaded = myGADBanner.getIsBannerLoaded();
			if (isBannerLoaded == true) {
				mAdView.layout(bannerLeft, bannerTop, bannerRight, bannerBottom);
			}
			else {
				mAdView.layout(bannerHiddenLeft, bannerHiddenTop, bannerHiddenRight, bannerHiddenBottom);
			}
		}
		
		
		

		
		// table view

		
		int screenType = AppDesignDevices.GET_SCREEN_TYPE(getContext());
		int orientation = getContext().getResources().getConfiguration().orientation;
		
		int navigationTitleBarHeight = AppDesignGeometry.HEIGHT_OF_NAVIGATION_TITLE_BAR(getContext(), orientation, screenType);
		int navigationBarHeight = AppDesignGeometry.HEIGHT_OF_NAVIGATION_BAR(getContext(), orientation, screenType);
		// Toolbar height is the title bar height plus the navigation bar height for the current
		// orientation and screen type; the table starts at its bottom.
		_myToolbar.layout(0, 0, r-l, navigationTitleBarHeight+navigationBarHeight);

		
		tableViewLeft = 0;
		tableViewTop = _myToolbar.getBottom();
		tableViewRight = r-l;
		// Without a banner, bannerTop keeps its previous value (0 at first). It is not used then,
		// because the hidden layout reaches the bottom edge.
		tableViewBottom = bannerTop;

		tableViewBannerHiddenLeft = tableViewLeft;
		tableViewBannerHiddenTop = tableViewTop;
		tableViewBannerHiddenRight = tableViewRight;
		tableViewBannerHiddenBottom = b-t;
		
		// Same flag as the banner, so the table ends at the banner top when the banner shows, e.g.
		// 950 on a 1000 px container with a 50 px banner, and reaches 1000 otherwise.
		if (isBannerLoaded == true) {
			_tableView.layout(tableViewLeft, tableViewTop, tableViewRight, tableViewBottom);
		}
		else {
			_tableView.layout(tableViewBannerHiddenLeft, tableViewBannerHiddenTop, tableViewBannerHiddenRight, tableViewBannerHiddenBottom);
		}
		

		
		
	}





	// fragment animations
	public float getXFraction() {
        DisplayMetrics metrics = new DisplayMetrics(); 
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        
	    // Position as a fraction of screen width, e.g. x 360 on a 720 px screen gives 0.5; a zero
	    // width returns 0 instead of dividing by zero.
	    return screenWidth == 0 ? 0 : this.getX() / screenWidth;
	} 

	public void setXFraction(float xFraction) {
        DisplayMetrics metrics = new DisplayMetrics(); 
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        final float width = (screenWidth > 0) ? screenWidth : 0;
        // Inverse of getXFraction: -1 on a 720 px screen puts the view at x = -720, fully off the
        // left edge.
        this.setX(width * xFraction);
	}
	
	


	public float getYFraction() {
        DisplayMetrics metrics = new DisplayMetrics(); 
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        
	    // Same as the X pair, but against screen height.
	    return screenHeight == 0 ? 0 : this.getY() / screenHeight;
	} 

	public void setYFraction(float yFraction) {
        DisplayMetrics metrics = new DisplayMetrics(); 
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        
        final float height = (screenHeight > 0) ? screenHeight : 0;
        this.setY(height * yFraction);
	}

	
	// EVENT

	@Override
	public void event_textHasBeenChanged(String newText) {
		// Empty text hides clear and shows paste only if the clipboard has content; an empty
		// clipboard leaves paste as it was. Any text shows clear and hides paste.
		if (newText.length() == 0) {
			_myToolbar.clearTextInSearchFieldImageButton.setVisibility(View.GONE);
			if (MyClipboard.isClipboardEmpty(getContext()) == false) {
				_myToolbar.pasteTextInSearchFieldImageButton.setVisibility(View.VISIBLE);
			}
		}
		else {
			_myToolbar.clearTextInSearchFieldImageButton.setVisibility(View.VISIBLE);
			_myToolbar.pasteTextInSearchFieldImageButton.setVisibility(View.GONE);
			
		}
		
	}
	
	@Override
	public void event_clipboardHasBeenFilled() {
		// Shows paste whatever the current text is.
		_myToolbar.pasteTextInSearchFieldImageButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * False tells the framework this container does not scroll, so children show their pressed
	 * state at once.
	 */
	@Override
	public boolean shouldDelayChildPressedState(){return false;}
	
	// поле с поиском получает фокус и вызывается клавиатура
	public void showKeyboard() {
		// Focus and the soft keyboard are requested 200 ms later through the search field's queue,
		// not at once.
		_myToolbar.searchField.postDelayed(new Runnable() { @Override
		public void run() {
			_myToolbar.searchField.requestFocus();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(_myToolbar.searchField, InputMethodManager.SHOW_IMPLICIT);
		}
		}, 200);
	}

    // при первом запуске поле с поиском получает фокус и вызывается клавиатура

	boolean isFirstResume = true;
	/**
	 * The first call only opens the keyboard, the same way showKeyboard does. Later calls resume
	 * the banner when the fragment is visible and pass isRotated, which also updates the stored
	 * screen size. Every call reports clipboard emptiness to the data source.
	 */
	public void fragmentOnResume(boolean isVisible) {

		if (isFirstResume == true) {
			isFirstResume = false;
			_myToolbar.searchField.postDelayed(new Runnable() { @Override
			public void run() {
				_myToolbar.searchField.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(_myToolbar.searchField, InputMethodManager.SHOW_IMPLICIT);
			}
			}, 200);
		}
		else {
			// banner
			if (isVisible == true && myGADBanner != null) {
            	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            	myGADBanner.onResume(isRotated(), inflater, getContext());
			}
		}

		
		_searchTextDataSource.onAppResume(MyClipboard.isClipboardEmpty(getContext()));
	    	
	}
	

	public void fragmentOnPause(boolean isVisible) {
		// Pauses the banner only when the fragment is visible and a banner exists, the same
		// condition resume uses.
		if (isVisible == true && myGADBanner != null) {
			myGADBanner.onPause();
		}
	}

}
