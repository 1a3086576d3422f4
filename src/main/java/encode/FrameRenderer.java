package encode;

/**
 * Another name for the frame painter.
 */
public final class FrameRenderer extends Painter {
}
