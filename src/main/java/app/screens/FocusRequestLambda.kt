package app.screens

import androidx.compose.ui.focus.FocusRequester

/**
 * Pairs an Int label with requesters; this class only ever focuses the first.
 */
class FocusRequestLambda(label : Int, focusRequesters : List<FocusRequester>)
{
    val label = label;
    val focusRequesters = focusRequesters;
    
    // Moves focus to the first requester of the list
    fun requestFirstFocus()
    {
        focusRequesters.first().requestFocus();
    }
}
