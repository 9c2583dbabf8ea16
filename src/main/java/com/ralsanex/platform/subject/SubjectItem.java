package com.ralsanex.platform.subject;

import java.io.Serializable;

// Common base type of the entries shown by SubjectItemAdapter.
public class SubjectItem implements Serializable{
}
