package fr.valnodor.aoc2.ui.homecards.main;

import fr.valnodor.aoc2.data.cards.local.LocalHomeCards;
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModel;

/**
 * Interface of the view model of the home cards activity
 */
interface HomeCardsActivityViewModel extends BaseActivityViewModel {

    //Get the home card list from local data source
    LocalHomeCards getHomeCardsList(String cardOnTopId);

    //Check if there is home cards data in cache
    Boolean areHomeCardsAvailableInCache(String cardOnTopId);

}
