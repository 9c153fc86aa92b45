package fr.valnodor.aoc2.ui.store.main

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Suggestions shown under the search bar field as the user types.
 */
class AutoCompleteAdapter(context: Context, suggestions: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, suggestions)
