/*
 * Contract for marketing banners: PLP banners are preloaded into memory and looked up
 * synchronously, while a PDP banner is fetched on demand and delivered through a callback.
 */
package fr.valnodor.aoc2.data.banners

import fr.valnodor.aoc2.data.banners.local.LocalMarketingBanner

interface BannersRepository {

    fun preloadPlpBanners(plpBannerIndex: String)

    fun getPdpBanner(callback: BannersRepositoryImpl.MarketingBannerCallback,
                     pdpBannerId: String)

    fun getPlpBannersList(brandId: String?, parentId: String?, queryTerm: String?): LocalMarketingBanner?

    fun getFirstPromoBannerIfExists(queryTerm: String): LocalMarketingBanner?

}
