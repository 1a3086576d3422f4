package encode;

import java.util.Vector;

import encode.main.GameState;

final class ShowMainMenuAction2 implements Action {
	public final void execute() {
		// Rebuilt on each run with the header button first. Eight entries exceed the five visible
		// rows, so the left-aligned list scrolls by three rows.
		Vector menuItems = new Vector();
		menuItems.addElement(BattleScene.getInstance().headerButton);
		menuItems.addElement(new TextButton(Strings.resetAudioText, new ResetAudioAction()));
		menuItems.addElement(new TextButton(Strings.sendType6Text, new SendMessageType6Action()));
		menuItems.addElement(new TextButton(Strings.invokeServiceText, new InvokeServiceAction()));
		menuItems.addElement(new TextButton(Strings.textInputText, new OpenTextInputAction()));
		menuItems.addElement(new TextButton(Strings.sendType3Text, new SendMessageType3Action()));
		menuItems.addElement(new TextButton(Strings.resumeSessionText, new ResumeSessionAction()));
		menuItems.addElement(new TextButton(Strings.rechargeTitles[0], new OpenRechargeAction()));
		GameState.menu.showMenu(menuItems, 0);
	}
}
