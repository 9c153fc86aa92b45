/*
 * Fetches marketing banners with RxJava and keeps PLP banners in an in-memory list.
 * preloadPlpBanners must run first: it loads the ID list, fetches each banner, and appends the
 * results on the main thread. Until matching banners arrive, the lookup methods search that list
 * and return null. A PDP banner is fetched separately and handed to a MarketingBannerCallback on
 * the main thread.
 */
package fr.valnodor.aoc2.data.banners

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.banners.local.LocalMarketingBanner
import fr.valnodor.aoc2.data.banners.remote.MarketingBannerResponse
import fr.valnodor.aoc2.data.network.banners.BannersServiceCall
import fr.valnodor.aoc2.utils.Aoc2Log
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BannersRepositoryImpl(serviceCall: BannersServiceCall)
    : BaseSimpleRepository<BannersServiceCall, Any>(serviceCall), BannersRepository {


    private val TAG: String = "BannersRepositoryImpl"
    /**
     * Only onNext writes here, on the main thread, and entries are appended and never removed, so
     * repeated preloads add more entries.
     */
    private val plpBanners: MutableList<LocalMarketingBanner> = ArrayList()


    override fun preloadPlpBanners(plpBannerIndex: String) {

        // flatMap does not guarantee that banners arrive in ID order, and list order decides which
        // banner find returns first.
        serviceCall.getPlpBannersIDs(plpBannerIndex).subscribeOn(Schedulers.io())
                .map { remoteBanner -> remoteBanner.cContentAssetIDs}
                .flatMapIterable { remoteBanner -> remoteBanner}
                .flatMap { serviceCall.getMarketingBanner(it)}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MarketingBannerResponse> {

                    override fun onSubscribe(d: Disposable) {
                        Aoc2Log.d(TAG, d.toString())
                    }

                    override fun onNext(remoteBanner: MarketingBannerResponse) {
                        Aoc2Log.d(TAG, "onNext : $remoteBanner")
                        val banner = LocalMarketingBanner(remoteBanner)
                        plpBanners.add(banner)
                    }

                    // An error from the ID list or from any banner ends the whole stream: banners
                    // already added stay, and the rest are not loaded.
                    override fun onError(e: Throwable) {
                        Aoc2Log.e(TAG, e.message)
                    }

                    override fun onComplete() {
                        Aoc2Log.d(TAG, "onComplete")
                    }
                })

    }


    override fun getPdpBanner(callback: MarketingBannerCallback, pdpBannerId: String) {

        // Stays null if the source completes without emitting, and then the success callback
        // receives null.
        var result: LocalMarketingBanner? = null

        serviceCall.getMarketingBanner(pdpBannerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MarketingBannerResponse> {

                    override fun onSubscribe(d: Disposable) {
                        Aoc2Log.d(TAG, "onSubscribe getPdpBanner")
                    }

                    override fun onNext(remoteBanner: MarketingBannerResponse) {
                        Aoc2Log.d(TAG, "onNext getPdpBanner")
                        result = LocalMarketingBanner(remoteBanner)
                    }

                    override fun onError(e: Throwable) {
                        Aoc2Log.e(TAG, "onError getPdpBanner")
                        // Per the Rx contract, onComplete does not follow onError, so exactly one
                        // callback method fires.
                        callback.onGetPdpBannerError(e)
                    }

                    override fun onComplete() {
                        Aoc2Log.d(TAG, "onComplete getPdpBanner")
                        callback.onGetPdpBannerSuccess(result)
                    }
                })

    }

    /**
     * Only the first non-null argument counts, checked as brand, then category parent, then query.
     * The first valid match in list order wins, and if all three are null the result is null.
     */
    override  fun getPlpBannersList(brandId: String?, parentId: String?, queryTerm: String?): LocalMarketingBanner? {
        if (brandId != null){
            return plpBanners.find { it.displayInBrandPlp(brandId) && it.isMarketingBannerValid()}
        } else if (parentId != null){
            return plpBanners.find { it.displayInCategoryPlp(parentId) && it.isMarketingBannerValid()}
        } else if (queryTerm != null){
            return plpBanners.find { it.displayInSearch(queryTerm) && it.isMarketingBannerValid()}
        }
        return null;
    }

    /**
     * Unlike getPlpBannersList, this does not check isMarketingBannerValid.
     */
    override fun getFirstPromoBannerIfExists(queryTerm: String): LocalMarketingBanner? {
        return plpBanners.find { it.isFirstPromoBanner() && it.displayInSearch(queryTerm)}

    }


    /**
     * Both methods are invoked on the Android main thread.
     */
    interface MarketingBannerCallback {

        fun onGetPdpBannerSuccess(localMarketingBanner: LocalMarketingBanner?)
        fun onGetPdpBannerError(e: Throwable)
    }

}
