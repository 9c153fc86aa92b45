/*
 * Checks the product reviews flow against a local server: the product page's rating row opens the
 * reviews list, which leads to the filter groups, the refinements and, after login, the review
 * form. Each React Native screen's view model is called with the same actions and JSON its JS side
 * would send. The answers and the server's stored reviews are then checked. setUp starts a new
 * AppUnderTest before each test and tearDown shuts it down afterwards, so each test gets its own
 * app instance.
 */
package fr.valnodor.aoc2.ui.productdetails.productreviews

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.account.Answers
import fr.valnodor.aoc2.ui.account.login.LoginActivity
import fr.valnodor.aoc2.ui.account.submit
import fr.valnodor.aoc2.ui.account.reactRootView
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.custom.horizantalviews.CustomTextRatingView
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivity
import localserver.objs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The reviews of a product, opened from its rating stars: the list, its filter groups and
 * refinements, and writing a review after logging in, each a React Native screen whose JS side is
 * called as it would call the app.
 */
@RunWith(ValnodorTestRunner::class)
class ProductReviewsTest {
    /**
     * Set in setUp before every test, so each test method sees only the app it started.
     */
    private lateinit var app: AppUnderTest

    @Before
    fun setUp() { app = AppUnderTest().start() }

    @After
    fun tearDown() = app.shutdown()

    /**
     * Sends one JS-style action to a screen's view model and waits for the reply, returned as
     * text. The same Answers object is both the callback given to performAction and the thing
     * await reads from, so the reply can't be missed.
     */
    private fun act(vm: fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl<*>, action: String, params: String) =
        Answers().also { vm.performAction(action, params, it) }.await()

    @Test
    fun reviewsAreListedFilteredAndWrittenAfterLogin() {
        app.get<AppCoordinatorImpl>().goToProductDetails("P1001-01", "product screen")
        val pdp = app.pushed<ProductDetailsActivity>()
        // Views are read only after the product details have arrived.
        idleUntil { pdp.viewModel.localProductMainDetails.value != null }
        // the reviews row under the sizes: the count of reviews and the average in stars
        val rows = pdp.findViewById<ViewGroup>(R.id.ll_other_information_container)!!
        // The rating row is added after loading, so the test waits for a CustomTextRatingView to
        // appear among the container's children.
        idleUntil { rows.children.any { it is CustomTextRatingView } }
        val row = rows.children.first { it is CustomTextRatingView }
        assertEquals("(38)", row.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The star value must be exactly 4.5, since the tolerance is zero.
        assertEquals(4.5f, row.findViewById<SimpleRatingBar>(R.id.srb_rating_stars_view)!!.rating, 0f)
        row.performClick()

        val reviews = app.pushed<RNProductReviewsActivity>()
        assertEquals("reviews.main", reviews.reactRootView().jsModuleName)
        // The product page was opened with the variant "P1001-01", but the reviews screen's data
        // must name the base product "P1001".
        assertTrue(reviews.reactRootView().appProperties!!.getString("data")!!.contains("\"productId\":\"P1001\""))
        // Asks only for ratings of 4 and up, highest first. Two results are expected, and "Tenue
        // parfaite" appearing before "Très joli mat" in the reply checks the order.
        val best = act(reviews.viewModel, "REVIEWS_LOAD_DATA", """{"offset":0,"orderBy":"Rating:desc","filters":["Rating:gte:4"]}""")
        assertTrue(best, best.contains("\"TotalResults\":2") && best.indexOf("Tenue parfaite") < best.indexOf("Très joli mat"))

        reviews.viewModel.push("shop.reviews.filter.groups", null, Answers())
        val groups = app.pushed<RNProductReviewsGroupsActivity>()
        assertEquals("shop.reviews.filter.groups", groups.reactRootView().jsModuleName)
        groups.viewModel.push("shop.reviews.filter.refinements", """{"groupId":"Gender","groupName":"Genre"}""", Answers())
        val refinements = app.pushed<RNProductReviewsRefinementsActivity>()
        assertTrue(refinements.reactRootView().appProperties!!.getString("data")!!.contains("\"groupId\":\"Gender\""))
        val men = act(refinements.viewModel, "REVIEWS_LOAD_DATA", """{"offset":0,"productId":"P9999","filters":["Gender:Male"]}""")
        assertTrue(men, men.contains("\"TotalResults\":1") && men.contains("Très joli mat"))
        // The refinements screen must close when popped before the test moves on to the form.
        refinements.viewModel.pop()
        idleUntil { refinements.isFinishing }

        // Opening the form while logged out shows the login screen first, and the form is pushed
        // only after login finishes.
        reviews.viewModel.push("reviews.form", null, Answers())
        val login = app.pushed<LoginActivity>()
        login.submit("camille.martin@example.com", "Valnodor#2024")
        idleUntil { login.isFinishing }
        val form = app.pushed<RNProductWriteReviewActivity>()
        assertEquals("reviews.form", form.reactRootView().jsModuleName)
        // The form's data is filled in after it opens, so the test waits until it holds the user's
        // nickname.
        idleUntil { form.reactRootView().appProperties!!.getString("data")!!.contains("usernickname") }
        // trimMargin removes the leading "|" margins, so the three source lines form one JSON
        // object. The rating goes out as the string "5", with no photos.
        val sent = act(form.viewModel, "REVIEW_SUBMIT", """{"rating":"5","title":"Mon préféré","reviewText":"Couleur intense et confortable.",
            |"isRecommended":true,"userNickname":"Camille","fp":"","agreedtotermsandconditions":"true","contextdatavalue_Gender":"Female",
            |"contextdatavalue_CarteValnodor":true,"photos":[]}""".trimMargin())
        assertTrue(sent, sent.contains("SubmissionId"))
        // The newest review stored on the server must name the base product, hold the rating as
        // the number 5, keep the title, and carry the logged-in customer's id as its author.
        val written = app.server.data["reviews"].objs().last()
        assertEquals(listOf("P1001", 5, "Mon préféré", app.get<Aoc2SharedPreferences>().customerId),
            listOf(written["ProductId"], written["Rating"], written["Title"], written["AuthorId"]))
    }

    @Test
    fun reviewsListIsToldWhenItsPageFailsToLoad() {
        app.get<AppCoordinatorImpl>().goToProductDetails("P1001-01", "product screen")
        val pdp = app.pushed<ProductDetailsActivity>()
        idleUntil { pdp.viewModel.localProductMainDetails.value != null }
        val rows = pdp.findViewById<ViewGroup>(R.id.ll_other_information_container)!!
        idleUntil { rows.children.any { it is CustomTextRatingView } }
        rows.children.first { it is CustomTextRatingView }.performClick()
        val reviews = app.pushed<RNProductReviewsActivity>()

        // the network is gone when the list asks for its first page
        app.server.shutdown()
        val answer = act(reviews.viewModel, "REVIEWS_LOAD_DATA", """{"offset":0,"orderBy":"Rating:desc","filters":[]}""")
        // The failure comes back as an answer containing "INTERNAL" instead of an exception.
        assertTrue(answer, answer.contains("INTERNAL"))
    }
}
