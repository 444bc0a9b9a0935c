package activity.base;

public abstract class BaseActivity2 extends BaseActivity4 {
}
