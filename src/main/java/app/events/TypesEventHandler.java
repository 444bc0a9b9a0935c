/*
 * Answers each TypesEvent by enqueuing TypesApi.getTypes() with a ResponseDispatcher tagged 5;
 * both public fields must be assigned before events arrive.
 */
package app.events;

import api.TypesApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class TypesEventHandler {

  public TypesApi typesApi;
  public EventBus eventBus;

  @Subscribe public void onEvent(TypesEvent event) {
    typesApi.getTypes().enqueue(new ResponseDispatcher(5, this, event));
  }
}
