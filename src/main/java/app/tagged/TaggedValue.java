package app.tagged;

import core.Source;

public final class TaggedValue extends TaggedBase {

	/**
	 * Public and final, so callers read it directly and it is never reassigned.
	 */
	public final Object value;

	public TaggedValue(Source source, int startOffset, int length, Object value) {
		super(source, startOffset);
		this.value = value;
	}

	@Override
	public int getKind() {
		// Reports kind 0 for every instance, whatever the stored value.
		return 0;
	}
}
