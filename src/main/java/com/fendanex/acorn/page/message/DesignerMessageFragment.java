/*
 * A MessageFragment that adds nothing; all behaviour comes from the parent.
 */
package com.fendanex.acorn.page.message;

public class DesignerMessageFragment extends MessageFragment {
}
