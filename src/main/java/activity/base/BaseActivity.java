package activity.base;

public abstract class BaseActivity extends BaseActivity4 {
}
