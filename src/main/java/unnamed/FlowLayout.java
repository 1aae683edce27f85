/*
 * Places children in rows from the start edge, wrapping to a new row when the next child would
 * pass the end padding, unless singleLine is set. onMeasure runs the same wrapping with left and
 * right margins to find the size it needs, then applies EXACTLY and AT_MOST specs. onLayout
 * repeats it with start and end margins, mirrors positions for right-to-left layouts, stores
 * rowCount and tags each child with its zero-based row. itemSpacing separates children within a
 * row and lineSpacing separates rows, both read from the theme's FlowLayout attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peotv.peotvgo.R;

/**
 * Layout that positions views horizontally, wrapping to a new row if necessary.
 */
public class FlowLayout extends ViewGroup {

  public int lineSpacing;
  public int itemSpacing;
  /**
   * When true, children never wrap and may extend beyond the available width.
   */
  public boolean singleLine = false;

  /**
   * Written only by onLayout, so it reflects the last layout pass and is 0 when there are no
   * children.
   */
  public int rowCount;

  public FlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray attributes = context.getTheme()
          .obtainStyledAttributes(attrs, Styleables.FlowLayout, 0,
                  0);

    // Styleable index 1 is the line spacing and index 0 the item spacing; both default to 0
    // pixels.
    lineSpacing = attributes.getDimensionPixelSize(1, 0);
    itemSpacing = attributes.getDimensionPixelSize(0, 0);

    attributes.recycle();
  }

  /** Return whether all children are forced to fit in a single line. */
  public boolean isSingleLine() {
    return singleLine;
  }

  /** Force all children to fit in a single line. */
  public void setSingleLine(boolean singleLine) {
    this.singleLine = singleLine;
  }

  /** Return space between flow items. */
  public int getItemSpacing() {
    return itemSpacing;
  }

  /** Return spacing between lines. */
  public int getLineSpacing() {
    return lineSpacing;
  }

  /** Set space between flow items. */
  public void setItemSpacing(int itemSpacing) {
    this.itemSpacing = itemSpacing;
  }

  /** Set spacing between lines. */
  public void setLineSpacing(int lineSpacing) {
    this.lineSpacing = lineSpacing;
  }

  /** Return number of rows. */
  public int getRowCount() {
    return rowCount;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int childCount = getChildCount();

    if (childCount == 0) {
      // With no children there are no rows, and rowCount is reset so getRowCount does not keep an
      // earlier count.
      rowCount = 0;
      return;
    }

    rowCount = 1;

    final boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

    // Start and end padding swap under RTL, so each row begins at the reading start.
    int startEdge = isRtl ? getPaddingRight() : getPaddingLeft();
    int endEdge = isRtl ? getPaddingLeft() : getPaddingRight();

    int x = startEdge;
    int y = getPaddingTop();
    int childBottom = y;
    // Right limit in local coordinates; a child wraps when its left margin plus its width would
    // cross it.
    int maxWidth = right - left - endEdge;

    for (int i = 0 ; i < childCount ; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        // Gone children take no space and get row -1, so code reading the tag can tell them apart.
        child.setTag(R.id.row_index_key, -1);
        continue;
      }

      // Only horizontal margins are considered
      int leftMargin = 0;
      int rightMargin = 0;

      ViewGroup.LayoutParams lp = child.getLayoutParams();
      if (lp instanceof MarginLayoutParams) {
        MarginLayoutParams marginParams = (MarginLayoutParams) lp;
        leftMargin = marginParams.getMarginStart();
        rightMargin = marginParams.getMarginEnd();
      }

      int childWidth = child.getMeasuredWidth();

      // Start a new row below the previous child if this one does not fit
      if (!singleLine && x + leftMargin + childWidth > maxWidth) {
        x = startEdge;
        y = childBottom + lineSpacing;
        rowCount++;
      }

      // Zero-based row index, taken after any wrap above.
      child.setTag(R.id.row_index_key, rowCount - 1);

      int childLeft = x + leftMargin;
      int childRight = childLeft + child.getMeasuredWidth();
      int childTop = y;
      childBottom = childTop + child.getMeasuredHeight();

      if (isRtl) {
        // Mirrors the span against maxWidth: with maxWidth 100, a child at 0 to 40 is placed at 60
        // to 100.
        int start = maxWidth - childRight;
        int end = maxWidth - childLeft;
        child.layout(start, childTop, end, childBottom);
      } else {
        child.layout(childLeft, childTop, childRight, childBottom);
      }

      // Advances past the child, its margins and the item gap, also after the last child in a row.
      x += leftMargin + child.getMeasuredWidth() + rightMargin + itemSpacing;
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // With an UNSPECIFIED width there is no limit, so children never wrap while measuring.
    if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
      maxWidth = Integer.MAX_VALUE;
    }

    int x = getPaddingLeft();
    int y = getPaddingTop();
    int rowLimit = maxWidth - getPaddingRight();

    int maxRight = 0;
    int childBottom = y;

    int childCount = getChildCount();

    for (int i = 0 ; i < childCount ; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }

      // measureChild derives each child's spec from the parent's specs and padding; space taken by
      // earlier children is not subtracted.
      measureChild(child, widthMeasureSpec, heightMeasureSpec);

      ViewGroup.LayoutParams lp = child.getLayoutParams();
      int leftMargin = 0;
      int rightMargin = 0;
      if (lp instanceof MarginLayoutParams) {
        final MarginLayoutParams marginParams = (MarginLayoutParams) lp;
        leftMargin = marginParams.leftMargin;
        rightMargin = marginParams.rightMargin;
      }

      // Same wrap rule as onLayout, but using left and right margins instead of start and end.
      if (x + leftMargin + child.getMeasuredWidth() > rowLimit && !isSingleLine()) {
        x = getPaddingLeft();
        y = childBottom + lineSpacing;
      }

      int childLeft = x + leftMargin;
      int childRight = childLeft + child.getMeasuredWidth();
      childBottom = y + child.getMeasuredHeight();

      // maxRight keeps the right edge of the widest row, which sets the wrap-content width.
      if (childRight > maxRight) {
        maxRight = childRight;
      }

      x += leftMargin + child.getMeasuredWidth() + rightMargin + itemSpacing;

      if (i == getChildCount() - 1) {
        // The final child's right margin is added to the measured width.
        maxRight += rightMargin;
      }

    }

    // The height follows the bottom of the last laid out child
    int width = maxRight + getPaddingRight();
    int height = childBottom + getPaddingBottom();

    // EXACTLY takes the spec size as is, AT_MOST caps the content size at the spec, and
    // UNSPECIFIED keeps the content size.
    if (widthMode == MeasureSpec.EXACTLY) {
      width = MeasureSpec.getSize(widthMeasureSpec);
    } else if (widthMode == MeasureSpec.AT_MOST) {
      width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
    }

    if (heightMode == MeasureSpec.EXACTLY) {
      height = MeasureSpec.getSize(heightMeasureSpec);
    } else if (heightMode == MeasureSpec.AT_MOST) {
      height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
    }

    setMeasuredDimension(width, height);
  }
}
