/*
 * Holds public flags for whether a selection is active, cancelled or done, plus its error
 * messages.
 */
package model.state;

import java.util.ArrayList;
import java.util.List;

public class SelectionState {
    public boolean active = false;
    public boolean cancelled = false;
    public boolean done = false;

    public List<String> errors = new ArrayList<>();
}
