package fr.valnodor.aoc2.ui.homecards.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.batch.android.Batch;
import com.batch.android.BatchEventDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import fr.valnodor.aoc2.data.AnalyticsEvents;
import fr.valnodor.aoc2.data.AnalyticsTypes;
import fr.valnodor.aoc2.data.cards.CardsRepository;
import fr.valnodor.aoc2.data.cards.CardsRepositoryImpl;
import fr.valnodor.aoc2.data.cards.local.LocalHomeCards;
import fr.valnodor.aoc2.data.network.wishlist.WishListVariantChangeData;
import fr.valnodor.aoc2.databinding.ActivityHomeCardsBinding;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivity;
import fr.valnodor.aoc2.ui.custom.cards.BaseSwipeCardView;
import fr.valnodor.aoc2.ui.custom.cards.HomeCard;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardLayout;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardViewA;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardViewACountDown;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardViewALocked;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardViewAnyLocked;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardViewB;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardViewBCountDown;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardViewBLocked;
import fr.valnodor.aoc2.ui.custom.cards.SwipeCardViewC;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.AppShortcutsUtils;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.StringUtils;
import fr.valnodor.aoc2.utils.batch.BatchUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsEnvironmentInfoUtils;
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsHomeCardsInfoUtils;
import fr.valnodor.aoc2.utils.tracking.treestructure.HomeScreenData;
import fr.valnodor.aoc2.utils.tracking.treestructure.TreeStructure;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class HomeCardsActivity extends BaseBottomNavigationActivity<HomeCardsActivityViewModelImpl> implements BatchEventDispatcher {

    private static final String TAG = HomeCardsActivity.class.getSimpleName();

    private ActivityHomeCardsBinding activityHomeCardsBinding;
    // Swipe cards view for home cards
    private SwipeCardLayout swipeCardLayout;
    // Id of the card to be displayed on top
    private String cardOnTopId;
    //True if the activity is destroying, but it will start again because auto restart of application
    private boolean onRestartApplication = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and reset to -1 in onDestroy, so the field holds the home task only while this
        // activity exists.
        homeTaskID = getTaskId();
        activityHomeCardsBinding = ActivityHomeCardsBinding.inflate(getLayoutInflater());
        setContentView(activityHomeCardsBinding.getRoot());
        toolbarShowStartIcon(false);
        // > Attach the Activity ViewModel
        viewModel = ViewModelCompat.getViewModel(this, HomeCardsActivityViewModelImpl.class);
        // > Launch base Binding
        bindCoordinator(viewModel);
        // > Activity binding parent -> include binding layout
        activityHomeCardsBinding.setViewModel(viewModel);
        // > Store swipe card layout in order to be updated locally
        swipeCardLayout = activityHomeCardsBinding.swipeCardCardLayout;
        //Initialize the bottom navigation layout with the references to the ui components.
        configureBottomNavigation(activityHomeCardsBinding.inBottomNavigationLayout.avHomeBottomMenuItem,
                activityHomeCardsBinding.inBottomNavigationLayout);

        // > Observers specific to the current activity
        setObservers();
        // > Listeners specific to the current activity
        setListeners();
        // > Display the toolbar for cards
        showToolbarLogo();
        //Get the card on top if exist
        getCardOnTopIfExists();

        // Important to call after binding and setting observers:
        // to allow post of passed data in order to be consumed by the observer
        viewReady(params);

        //Ensure BasketViewModel initialization
        getBasketViewModel().checkInitFirst();
        //Notify that the home screen is ready
        Intent intent = new Intent("HOME_READY");
        // The package is set so the broadcast reaches only this app's receivers.
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);

        //Handle Batch notification events explicitly
        Batch.EventDispatcher.addDispatcher(this);

        // App shortcuts exist only from API 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            AppShortcutsUtils.createAppShortcuts(this);
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        //The Home page can be reused if it is already launched
        params = newIntent.getStringExtra("key:data");
        //Get card on top id if it is set
        getCardOnTopIfExists();
    }

    /**
     * Get card on top id if exist
     */
    private void getCardOnTopIfExists() {
        // Params must be a JSON object string. A non-object or malformed value makes Gson throw
        // here. A previous cardOnTopId stays set when the new params have no "cardId".
        if (params != null) {
            //Parse given string to a JsonObject
            JsonObject object = new Gson().fromJson(params, new TypeToken<JsonObject>() {
            }.getType());
            if (object.get("cardId") != null) {
                cardOnTopId = object.get("cardId").getAsString();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Get available home cards
        viewModel.getHomeCards();
        // Cards are requested first, then the loyalty card is removed when the user should not get
        // it. The removal acts on whatever list the view model holds at that moment.
        if (!userViewModel.shouldLoadLoyaltyCardForUser()) {
            // Remove the loyalty card if it should not be loaded for the user
            viewModel.removeLoyaltyCard();
        }
        // FBA tracking event for homecards
        processFbaEvent();
        BatchUtils.INSTANCE.showPendingPushNotifications(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded so the swipe layout can pause its own work while the screen is hidden.
        swipeCardLayout.onPause();
    }

    /**
     * Set of observers for the current activity
     */
    @Override
    protected void setObservers() {
        super.setObservers();
        //check if the cards are ready to append them to the swipe cards view
        viewModel.isCardReady().observe(this, isReady -> {
            if (isReady) {
                //refresh the swipe card view
                refreshCards();
            }
        });
    }

    /**
     * Process the sent of trackFbaTreeStructureInfo event
     */
    private void processFbaEvent() {
        //track tree structure info for FBA   HomeScreen category
        trackFbaTreeStructureInfo(new HomeScreenData(TreeStructure.HomePage));
        LocalHomeCards homeCardsList = viewModel.getHomeCardsList(cardOnTopId);
        AnalyticsHomeCardsInfoUtils.sendAnalyticsHomeCardsInfoEventMap(getApplication(), homeCardsList);
    }

    @Override
    protected void onConnectionTurnedOn() {
        super.onConnectionTurnedOn();
        // On reconnection, cards are fetched again only when the cache has none for the current
        // top-card id.
        if ((!viewModel.areHomeCardsAvailableInCache(cardOnTopId))) {
            viewModel.getHomeCards();
        }
    }

    @Override
    protected void onConnectionTurnedOff() {
        super.onConnectionTurnedOff();
        // While offline, the view model is asked for the oops card.
        viewModel.getOopsCard();
    }

    private void refreshCards() {
        // Cards are cleared before they are added again, so repeated ready signals never duplicate
        // cards. The enter animation runs only on the new set.
        swipeCardLayout.removeAllCards();
        displayCards();
        swipeCardLayout.doEnterAnimation();
    }

    /**
     * Get and add the card to display to the SwipeCardLayout
     */
    private void displayCards() {
        LocalHomeCards homeCardsList = viewModel.getHomeCardsList(cardOnTopId);
        // An empty list adds the oops card to the repository instead of adding views. The layout
        // controller is still set afterwards.
        if (!CollectionUtils.isEmpty(homeCardsList.getCards())) {
            for (int i = 0; i < homeCardsList.getCards().size(); i++) {
                // Each card is assumed to be a HomeCard. Any other element would throw
                // ClassCastException.
                HomeCard card = homeCardsList.getCards().get(i);
                BaseSwipeCardView viewId = null;
                switch (card.getCardType()) {
                    case TEMPLATE_A:
                        //Template A card
                        viewId = new SwipeCardViewA(this, card);
                        break;
                    case TEMPLATE_A_COUNT_DOWN:
                        //Template A count down card
                        viewId = new SwipeCardViewACountDown(this, card);
                        break;
                    case TEMPLATE_A_LOCKED:
                        //Template A locked card
                        viewId = new SwipeCardViewALocked(this, card);
                        break;
                    case TEMPLATE_B:
                        //Template B card
                        viewId = new SwipeCardViewB(this, card, wishListViewModel, viewModel);
                        break;
                    case TEMPLATE_B_COUNT_DOWN:
                        //Template B count down card
                        viewId = new SwipeCardViewBCountDown(this, card, wishListViewModel, viewModel);
                        break;
                    case TEMPLATE_B_LOCKED:
                        //Template B locked card
                        viewId = new SwipeCardViewBLocked(this, card, wishListViewModel, viewModel);
                        break;
                    case TEMPLATE_ANY_LOCKED:
                        //Any template locked card
                        viewId = new SwipeCardViewAnyLocked(this, card);
                        break;
                    case TEMPLATE_C:
                        //Template C
                        viewId = new SwipeCardViewC(this, card);
                        break;
                    // Unknown types are logged and skipped, so they create no view and take no
                    // place in the layout, but they still use up an index for tagging.
                    default:
                        Aoc2Log.w(TAG, "Unexpected card type: " + card.getCardType());
                        break;
                }
                if (viewId != null) {
                    // The tag is the card's position in the source list, so tags can have gaps
                    // when cards are skipped.
                    viewId.setTag(i + "");
                    //Add the card to the SwipeCardLayout
                    swipeCardLayout.addCard(viewId, true);
                }
            }
        } else {
            // Display the OOPS card if there is no cards to display
            KoinJavaComponent.<CardsRepository>inject(CardsRepositoryImpl.class).getValue().addOopsCard();
        }
        // set the controller
        swipeCardLayout.setSwipeCardViewController(viewModel);
    }

    //Override parent wishlist notification
    @Override
    public void onWishListChanged(WishListVariantChangeData wishListVariantChangeData) {
        super.onWishListChanged(wishListVariantChangeData);
        //Refresh all cards
        swipeCardLayout.refreshAllCards();
    }

    @Override
    public void activityFinishing() {
        // A restart also finishes this activity, and the flag suppresses the close broadcast
        // exactly once for that case.
        if (!onRestartApplication) {
            //Notify that the application is closing
            Intent intent = new Intent("close_application");
            intent.setPackage(this.getPackageName());
            sendBroadcast(intent);
        } else {
            //The application is restarting, so the close notification is skipped
            onRestartApplication = false;
        }
        super.activityFinishing();
    }

    @Override
    protected void onRestartApplicationReceived() {
        // Must be set before the parent handles the restart, which may lead to activityFinishing.
        onRestartApplication = true;
        super.onRestartApplicationReceived();
    }

    @Override
    public void onBackPressed() {
        //Notify that the application is closing
        Intent intent = new Intent("close_application");
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);
        // The close broadcast is sent before the default back handling finishes the activity.
        super.onBackPressed();
    }

    //Handle Batch notification events explicitly
    @Override
    public void dispatchEvent(Batch.EventDispatcher.Type type, Batch.EventDispatcher.Payload payload) {
        // Only a notification open counts, and only when the push has a non-empty title. Other
        // event types and untitled pushes send nothing.
        if (type == Batch.EventDispatcher.Type.NOTIFICATION_OPEN && payload.getPushPayload() != null) {
            //send flyers event for push notification by click
            if (payload.getPushPayload().getPushBundle() != null) {
                String pushTitle = payload.getPushPayload().getPushBundle().getString("title");
                if (StringUtils.isFilled(pushTitle)) {
                    sendAnalyticsEvents(new AnalyticsEvents(AnalyticsTypes.APPSFLYER,
                            "af_opened_from_push_notification",
                            AnalyticsEnvironmentInfoUtils.fillAppsFlyerOpenedAppFromPushNotifEvent(pushTitle)));
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        homeTaskID = -1;
    }
}
