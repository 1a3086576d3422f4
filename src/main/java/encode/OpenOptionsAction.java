/*
 * Builds three style-2 callback items with the first one active and shows them in the shared
 * Cleanup form with an items command. It then makes that form the popup and gives it a back
 * command that runs ShowStartAction.
 */
package encode;

final class OpenOptionsAction implements Action
{
    public final void execute()
    {
        Callback[] items = new Callback[3];

        for (int i = 0; i < 3; i++)
        {
            items[i] = new Callback();
            items[i].setStyle(2);
        }

        items[0].setActive(true);
        Cleanup.getInstance().show(items, Strings.listTitle, Strings.optionNames, new TextButton(Strings.itemsLabel, new ShowItemsAction(items)));
        GameState.popup = Cleanup.getInstance();
        // Replaces the back command that the Cleanup constructor set.
        Cleanup.getInstance().leftCommand = new TextButton(Strings.backLabel, new ShowStartAction());
    }
}
