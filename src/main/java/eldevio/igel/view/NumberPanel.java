/*
 * Label whose font is resized on every resize to fit a share of its width and height, used for the
 * board's row numbers.
 */
package eldevio.igel.view;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

class NumberPanel extends JLabel {

	public double factor;

	private final static double DEFAULT_FACTOR=0.8;

	public NumberPanel (String text, double factor) {
		super(text);
		this.factor = factor;
		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent event) {
				recalculateFontSize();				
			}
		});
	}

	public NumberPanel (String text){
		this(text, DEFAULT_FACTOR);
	}

	private void recalculateFontSize() {
		Font font = getFont();
		String text = getText();
		FontMetrics fm = getFontMetrics(font);
		int stringWidth = fm.stringWidth(text);
		// Width 50, factor 0.8, text 10 pixels wide at size 12: ratio 4 gives 48, but height 30
		// caps it at 24.
		double ratio = (int) (getWidth() * factor) / (double) stringWidth;
		int newFontSize =  Math.min((int)(font.getSize() *
				ratio), (int)(getHeight() * factor));		
		setFont(new Font(font.getName(), Font.PLAIN, newFontSize));
		repaint();	
	}
}
