/*
 * Abstract base activity whose onCreate stores itself as the context and then calls the subclass's
 * doInit. Subclasses therefore do their setup after the platform's onCreate has run.
 */
package obtaza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** 
 * Activity基类 （宿主代码） 
 * 
 */  
public abstract class BaseActivity extends Activity {  
  
	 private Context ctx;
  
	 
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        this.ctx = this;
  
        doInit();  
    }  
    
    protected void  startActivity(Class<? extends Activity> cls){
    	 startActivity(new Intent(ctx, cls));
    }
  
    protected abstract void doInit();  
	    
	 public boolean needStatistics(boolean mark){
	    	return true;
	    }
	 
	 
	 protected void showTip(String string) {
		}
}
