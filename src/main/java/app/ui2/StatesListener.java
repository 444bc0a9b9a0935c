package app.ui2;

import java.util.List;

/**
 * Receives the states of ViewUtils.loadStates: those offered in the dropdown and those whose
 * vehicles also need the RENAVAM.
 */
public interface StatesListener {

    void onStatesLoaded(List<String> states, List<String> renavamStates);
}
