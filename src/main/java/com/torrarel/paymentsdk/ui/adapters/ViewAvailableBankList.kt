/*
 * Shows banks as a single-choice RecyclerView list. Each row renders a Bank's name and check
 * state. A tap on the row or its check control clears every bank's flag, sets the tapped one,
 * redraws all rows and reports the index to SDKMainViewModel. Selection state lives in the Bank
 * objects, so the passed list is mutated.
 */
package com.torrarel.paymentsdk.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.paymentsdk.models.Bank
import com.torrarel.paymentsdk.databinding.NorbrsdkBankItemBinding
import com.torrarel.paymentsdk.ui.main.SDKMainViewModel

class ViewAvailableBankList(
    private val bankList: List<Bank>,
    private val viewModelSDK: SDKMainViewModel
) : RecyclerView.Adapter<ViewAvailableBankList.ViewHolder>() {

    /**
     * The position must lie within bankList, or indexing throws. All rows are redrawn because the
     * previously checked row is not tracked.
     */
    private fun selectBank(position: Int) {
        for (bank in bankList) {
            bank.isCheck = false
        }
        bankList[position].isCheck = true
        notifyDataSetChanged()
        viewModelSDK.selectBank(position)
    }

    class ViewHolder(private val itemBinding: NorbrsdkBankItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(bank: Bank, viewModelSDK: SDKMainViewModel, selectBank: (it: Int) -> Unit) {
            itemBinding.bankItemName.text = bank.name
            itemBinding.bankItemCheck.isChecked = bank.isCheck

            // Without a custom font, the layout's default typeface stays.
            val sdkCustomFont = viewModelSDK.sdkCustomFont
            if (sdkCustomFont != null) {
                itemBinding.bankItemName.typeface = sdkCustomFont.typeface
            }

            // The position is read when clicked, not when bound, so a recycled holder reports its
            // current position.
            itemBinding.root.setOnClickListener {
                selectBank(position)
            }
            itemBinding.bankItemCheck.setOnClickListener {
                selectBank(position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = NorbrsdkBankItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(bankList[position], viewModelSDK, ::selectBank)
    }

    override fun getItemCount(): Int {
        return bankList.size
    }
}
