/*
 * Places a box under the selected grid cell, kept inside the screen, then draws the price text and
 * the minus, plus and quantity row in it.
 */
package encode;

import javax.microedition.lcdui.Graphics;

import encode.main.GameState;

/**
 * GridMenu2's quantity popup below the selected cell: the price of the quantity, and the quantity
 * between a minus and a plus button, placed where GridMenu2's pointer handling looks for them.
 */
public final class QuantityPopup {
	public void draw(Graphics g, int selection, int columns, int cellSize, int boxWidth, int boxHeight, int page,
			int quantity, String text, int minusTimer, int plusTimer) {
		// Centres the box under the cell's column: selection 5, 4 columns, cell 40 and box 100
		// give 1*40+20-50 = 10.
		int left = selection % columns * cellSize + cellSize / 2 - boxWidth / 2;
		// Compared in screen coordinates by adding the translation, so the box stays between 0 and
		// GameState.width.
		if (left + g.getTranslateX() < 0) {
			left = -g.getTranslateX();
		} else if (left + g.getTranslateX() + boxWidth > GameState.width) {
			left = GameState.width - boxWidth - g.getTranslateX();
		}
		// The row below the cell's row: selection 5 with 4 columns is row 1, so top is 2*cellSize.
		int top = (selection / columns + 1) * cellSize;
		// One extra pixel on each side keeps the border inside the clip.
		g.setClip(left - 1, top - 1, boxWidth + 2, boxHeight + 2);
		PanelRenderer.drawPanel(g, left, top, boxWidth, boxHeight, ProgressBar.colors[2], ProgressBar.colors[3], 1);
		GameState.font.drawString(g, text, left + boxWidth / 2, top + DisplayScale.padding + 2, 2);
		int buttonHeight = (boxHeight - (DisplayScale.padding << 1)) / 4;
		int buttonY = top + DisplayScale.padding + 8 + buttonHeight * 3 / 2 - 15 * DisplayScale.scale;
		int minusX = left + boxWidth / 2 - 35 * (GameState.sizeClass + 1) / 2 - 12 - 10 * GameState.sizeClass;
		int buttonWidth = 20 + 20 * GameState.sizeClass;
		int step = 35 * (GameState.sizeClass + 1);
		PanelRenderer.drawPanel(g, minusX, buttonY, buttonWidth, 30 * DisplayScale.scale, minusTimer > 0 ? 0xdaa417 : ProgressBar.colors[0], ProgressBar.colors[1], 1);
		PanelRenderer.drawPanel(g, minusX + step, buttonY, buttonWidth, 30 * DisplayScale.scale, plusTimer > 0 ? 0xdaa417 : ProgressBar.colors[0], ProgressBar.colors[1], 1);
		int textY = buttonY + 15 * DisplayScale.scale - DisplayScale.fontHeight / 2;
		GameState.boldFont.drawString(g, "-", minusX + buttonWidth / 2, textY, 2);
		GameState.boldFont.drawString(g, "+", minusX + step + buttonWidth / 2, textY, 2);
		// The quantity sits midway between the minus button's left edge and the plus button's
		// right edge.
		GameState.boldFont.drawString(g, String.valueOf(quantity), minusX + (step + buttonWidth) / 2, textY, 2);
	}
}
