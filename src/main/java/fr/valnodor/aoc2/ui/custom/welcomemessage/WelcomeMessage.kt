/*
 * A home-screen header view that inflates its own layout, shows a greeting, and shows a loyalty
 * card block below it. Each constructor calls init, which creates the binding and the default
 * not-connected texts; both public setters write through that binding. setUserFirstName swaps the
 * greeting by login state. setFidInfos reads the user from the given view model, chooses card art,
 * label and dialog background from the card status and the unlimited flag, fills in the points,
 * and makes the block open a LoyaltyCardDialog on click. When there is no user or isNewFid() is
 * true, it hides the block instead.
 */
package fr.valnodor.aoc2.ui.custom.welcomemessage

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.databinding.CustomWelcomeMessageBinding
import fr.valnodor.aoc2.utils.letIfAllNotNull
import fr.valnodor.aoc2.utils.StringUtils

class WelcomeMessage : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }
    /**
     * Assigned in init, which all three constructors call, so it is set before any public method
     * can run.
     */
    private lateinit var binding: CustomWelcomeMessageBinding

    private fun init(context: Context) {
        // Passing true attaches the inflated views as children of this ConstraintLayout.
        binding = CustomWelcomeMessageBinding.inflate(LayoutInflater.from(context), this, true)
        val contextualMessage = context.getString(
            R.string.home_hello_user_contextual_message,
            context.getString(R.string.home_hello_user_secondary),
            context.getString(R.string.home_hello_user_tertiary))
        binding.contextualMessageTextView.text = contextualMessage
        // This not-connected greeting stays until setUserFirstName is called.
        binding.helloUsernameTextView.text = context.getString(
            R.string.home_hello_user_not_connected,
            context.getString(R.string.home_hello_user_primary))
    }

    /**
     * When isUserLoggedIn is false, userFirstName is ignored. When it is true, the name is passed
     * to the format string without a null check.
     */
    fun setUserFirstName(userFirstName: String?, isUserLoggedIn: Boolean) {

        if (isUserLoggedIn) {
            binding.helloUsernameTextView.text = context.getString(
                R.string.home_hello_user_name,
                context.getString(R.string.home_hello_user_primary),
                userFirstName
            )
        } else {
            binding.helloUsernameTextView.text = context.getString(
                R.string.home_hello_user_not_connected,
                context.getString(R.string.home_hello_user_primary)
            )
        }
    }

    /**
     * The whole block depends on getUser() being non-null and isNewFid() being false. The
     * unlimited flag affects both the card artwork and which points field is shown.
     */
    fun setFidInfos(userViewModel: UserViewModelImpl, unlimited: Boolean, fragmentManager: FragmentManager) {

        val user = userViewModel.getUser()

        user?.also {
            if (!userViewModel.isNewFid()) {
                var pointsOnClick: Any
                // Passed to the loyalty card dialog as the card background color
                var cardBackgroundColor = 0
                // These white card values are the defaults. They stay in use when valnodorCard is
                // null or matches no status; in that case only fidImage is set.
                var cardImageRes = R.drawable.ic_valnodor_white
                var imageBgRes = R.drawable.white_card_bg
                var cardType = context.getString(R.string.white_card_member)
                binding.fidContainer.isVisible = true
                it.valnodorCard?.also { valnodorCard ->
                    when (valnodorCard.uppercase()) {
                        UserViewModelImpl.UserFidStatus.GOLD.value, UserViewModelImpl.UserFidStatus.STAR.value -> {
                            imageBgRes = R.drawable.gold_card_bg
                            cardImageRes = if (unlimited) R.drawable.ic_valnodor_unlimited_gold
                            else R.drawable.ic_valnodor_gold
                            cardType = context.getString(R.string.gold_card_member)
                            binding.fidImage.setImageResource(R.drawable.ic_gold_fid_card)
                        }
                        UserViewModelImpl.UserFidStatus.BLACK.value -> {
                            cardBackgroundColor = Color.WHITE
                            imageBgRes = R.drawable.black_card_bg
                            cardImageRes = if (unlimited) R.drawable.ic_valnodor_unlimited_black
                            else R.drawable.ic_valnodor_black
                            cardType = context.getString(R.string.black_card_member)
                            binding.fidImage.setImageResource(R.drawable.ic_black_fid_card)
                        }
                        UserViewModelImpl.UserFidStatus.WHITE.value, UserViewModelImpl.UserFidStatus.STANDARD.value -> {
                            // On an unlimited account, a WHITE or STANDARD card gets the black
                            // look. For example, WHITE with unlimited true gives black_card_bg,
                            // ic_valnodor_unlimited_black, the black member label and a white
                            // dialog background, the same result as BLACK with unlimited.
                            if (!unlimited) {
                                imageBgRes = R.drawable.white_card_bg
                                cardImageRes = R.drawable.ic_valnodor_white
                                cardType = context.getString(R.string.white_card_member)
                                binding.fidImage.setImageResource(R.drawable.ic_white_fid_card)
                            } else {
                                cardBackgroundColor = Color.WHITE
                                imageBgRes = R.drawable.black_card_bg
                                cardImageRes = R.drawable.ic_valnodor_unlimited_black
                                cardType = context.getString(R.string.black_card_member)
                                binding.fidImage.setImageResource(R.drawable.ic_black_fid_card)
                            }
                        }
                        else -> binding.fidImage.setImageResource(R.drawable.ic_white_fid_card)
                    }

                }

                // Unlimited shows loyaltyPoints, otherwise valnodorCardPoints; either falls back to
                // 0 when the user or the field is null.
                pointsOnClick = if (unlimited) userViewModel.getUser()?.loyaltyPoints ?: 0
                else userViewModel.getUser()?.valnodorCardPoints ?: 0

                // pointsOnClick is typed Any, so it holds whichever field was picked, or the
                // literal 0. toString turns it into display text.
                binding.fidPoints.text = pointsOnClick.toString()
                binding.fidCard.text = context.getString(R.string.home_show_my_card)
                // The listener keeps the user found when this method ran. The card number is read
                // at click time, and no dialog opens while it is null.
                binding.fidContainer.setOnClickListener {
                    user.valnodorCardNumber?.let { fidCardNumber ->
                        var customerName = ""
                        // customerName stays empty unless both names are non-null; for example,
                        // "Jean" and "Dupont" become "Jean Dupont". The result is lowercased
                        // before capitalizeWords.
                        letIfAllNotNull(userViewModel.getUserFirstName(), userViewModel.getUserLastName()) { args ->
                            customerName = args[0] + " " + args[1]
                        }
                        LoyaltyCardDialog.newInstance(
                                fidCardNumber,
                                cardType,
                                StringUtils.capitalizeWords(customerName.lowercase()),
                                cardBackgroundColor,
                                cardImageRes,
                                imageBgRes
                        ).show(fragmentManager, "LoyaltyCardDialog")
                    }
                }
            } else {
                hideFidBlock()
            }
        } ?: run {
            hideFidBlock()
        }
    }

    /**
     * This only hides the container. The texts, image and click listener set earlier stay on it,
     * ready if it is shown again.
     */
    fun hideFidBlock() {
        binding.fidContainer.isVisible = false
    }
}
